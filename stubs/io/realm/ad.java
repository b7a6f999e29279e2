// Stand-in for Realm's query results (obfuscated name ad): a plain ArrayList.
package io.realm;

import java.util.ArrayList;

public class ad<E> extends ArrayList<E> implements j<E> {

    @Override
    public E a(int index) {
        return get(index);
    }
}
