// Stand-in for Realm's indexed list of results (obfuscated name j).
package io.realm;

public interface j<E> {
    E a(int index);
}
