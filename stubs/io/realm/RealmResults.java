// Stand-in for Realm's query results: a plain ArrayList.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
