package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy. The stand-in store makes no proxy classes, so no model
 * object is ever one.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
