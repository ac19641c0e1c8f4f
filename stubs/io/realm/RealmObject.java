package io.realm;

/**
 * Stand-in for Realm's RealmObject: the stored copy knows its table and can remove itself.
 */
public abstract class RealmObject implements RealmModel {

    transient Realm.Table owner;

    public final void deleteFromRealm() {
        if (owner == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        owner.remove(this);
        owner = null;
    }

    public final boolean isManaged() {
        return owner != null;
    }
}
