package com.calvavik.activity.Model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.DbManager;
import org.xutils.x;

/** The category table is keyed by catid itself: saving a catid again updates its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryModelTest {

    @Test
    public void savingTheSameCatidAgainUpdatesItsRow() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("category_test.db"));
        db.saveOrUpdate(category(7, "News"));
        db.saveOrUpdate(category(8, "Local"));
        db.saveOrUpdate(category(7, "Headlines"));

        assertEquals(2, db.selector(CategoryModel.class).count());
        assertEquals("Headlines", db.selector(CategoryModel.class).where("catid", "=", 7).findFirst().getCatname());
    }

    private static CategoryModel category(int catid, String name) {
        CategoryModel model = new CategoryModel();
        model.setCatid(catid);
        model.setCatname(name);
        model.setSelect(true);
        return model;
    }
}
