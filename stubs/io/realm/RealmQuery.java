package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery: equality conditions on fields, all of which must hold.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm.Table table;
    private final List<Object[]> conditions = new ArrayList<Object[]>();

    RealmQuery(Realm.Table table) {
        this.table = table;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Object[] {fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[] {fieldName, value});
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<E>();
        for (Object o : table.all()) {
            if (matches(o)) {
                found.add((E) o);
            }
        }
        return new RealmResults<E>(found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(Object o) {
        for (Object[] c : conditions) {
            Object v = Realm.read(o, (String) c[0]);
            if (v == null ? c[1] != null : !v.equals(c[1])) {
                return false;
            }
        }
        return true;
    }
}
