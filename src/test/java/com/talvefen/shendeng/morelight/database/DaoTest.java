/*
 * Checks the four table DAOs end to end against the application context that Robolectric provides.
 * Each test saves a bean, reads it back through the user-and-address queries, saves the loaded
 * copy again, and then deletes it. The second save must change the stored row rather than add a
 * new one. Each test uses its own uid, so the per-user queries only see that test's rows.
 */
package com.talvefen.shendeng.morelight.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvefen.shendeng.morelight.bean.CslHistory;
import com.talvefen.shendeng.morelight.bean.DeviceList;
import com.talvefen.shendeng.morelight.bean.LearnTime;
import com.talvefen.shendeng.morelight.bean.UserMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    /**
     * Robolectric's application context, passed to every DAO's getInstance.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deviceListSavesUpdatesQueriesAndDeletesByAddress() {
        DeviceListDao dao = DeviceListDao.getInstance(context);
        DeviceList lamp = new DeviceList();
        lamp.setUid("dev-user");
        lamp.setAddress("AA:BB:CC:DD:EE:01");
        lamp.setName("desk");
        dao.save(lamp);
        List<DeviceList> mine = dao.getByUidAddress("dev-user", "AA:BB:CC:DD:EE:01");
        // Exactly one row matches this uid and address pair.
        assertEquals(1, mine.size());

        DeviceList stored = mine.get(0);
        stored.setName("bedroom");
        dao.save(stored);
        assertEquals("bedroom", dao.getById(stored.getId()).getName());
        assertEquals(1, dao.getByUid("dev-user").size());
        // The row was never marked clean, so it counts as dirty under the dirty query.
        assertEquals(1, dao.getByUidDirty("dev-user", true).size());

        dao.deleteByAddress("AA:BB:CC:DD:EE:01");
        assertTrue(dao.getByUid("dev-user").isEmpty());
        // Deleting by address removes the row, and getById then returns null rather than failing.
        assertNull(dao.getById(stored.getId()));
        // Id 0 is not given to any saved row here, so the lookup finds nothing.
        assertNull(dao.getById(0));
    }

    @Test
    public void cslHistoryByUserAndLamp() {
        CslHistoryDao dao = CslHistoryDao.getInstance(context);
        CslHistory result = new CslHistory();
        result.setUid("csl-user");
        result.setAddress("AA:BB:CC:DD:EE:02");
        result.setLeftCorrect(7);
        result.setRightCorrect(8);
        result.setTimestamp("2024-03-09,10:00:00");
        dao.save(result);

        List<CslHistory> rows = dao.getByUidAddress("csl-user", "AA:BB:CC:DD:EE:02");
        assertEquals(1, rows.size());
        assertEquals(8, rows.get(0).getRightCorrect());
        assertEquals(1, dao.getByUidTimestampAddress("csl-user", "2024-03-09,10:00:00", "AA:BB:CC:DD:EE:02").size());
        // The address filter is exact, so the same user under another address gets an empty list.
        assertTrue(dao.getByUidAddress("csl-user", "other").isEmpty());

        CslHistory sent = rows.get(0);
        sent.setDirty(false);
        dao.save(sent);
        assertTrue(dao.getByUidDirty("csl-user", true).isEmpty());
        dao.deleteById(sent.getId());
        assertTrue(dao.getByUid("csl-user").isEmpty());
    }

    @Test
    public void learnTimeUpsertsByRowId() {
        LearnTimeDao dao = LearnTimeDao.getInstance(context);
        LearnTime day = new LearnTime();
        day.setUid("learn-user");
        day.setAddress("AA:BB:CC:DD:EE:03");
        day.setTimestamp("20240309");
        day.setLearnTime(30);
        dao.save(day);

        // For LearnTime the key is getRowId, not getId as for DeviceList and CslHistory.
        LearnTime stored = dao.getByUidTimestampAddress("learn-user", "20240309", "AA:BB:CC:DD:EE:03").get(0);
        stored.setLearnTime(45);
        dao.save(stored);
        List<LearnTime> rows = dao.getByUidAddress("learn-user", "AA:BB:CC:DD:EE:03");
        // The second save replaced 30 with 45 instead of adding a second row for the same day.
        assertEquals(1, rows.size());
        assertEquals(45, rows.get(0).getLearnTime());
        dao.deleteById(stored.getRowId());
        assertNull(dao.getById(stored.getRowId()));
    }

    @Test
    public void userMessageKeepsEachSave() {
        UserMessageDao dao = UserMessageDao.getInstance(context);
        UserMessage profile = new UserMessage();
        profile.setUid("msg-user");
        profile.setSchool("North");
        profile.setAge(9);
        dao.save(profile);
        UserMessage stored = dao.getByUid("msg-user").get(0);
        stored.setAge(10);
        dao.save(stored);

        List<UserMessage> rows = dao.getByUid("msg-user");
        // Saving the loaded profile again leaves one row, holding the new age of 10.
        assertEquals(1, rows.size());
        assertEquals(10, rows.get(0).getAge());
        assertFalse(dao.getAll().isEmpty());
        dao.deleteById(stored.getRowId());
        // After deleteById the user has no rows left, so the dirty query is also empty.
        assertTrue(dao.getByUidDirty("msg-user", true).isEmpty());
    }
}
