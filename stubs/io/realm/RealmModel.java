package io.realm;

/**
 * Stand-in for Realm's RealmModel marker.
 */
public interface RealmModel {
}
