package com.garrero;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.garrero.database.DatabaseClient;
import com.garrero.database.SearchInsertionAsycTask;
import com.garrero.database.UpdateTimeStampOfSearchAsync;
import com.garrero.database.model.SearchHistoryModel;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    private static SearchHistoryModel search(String keyword, String date) {
        SearchHistoryModel model = new SearchHistoryModel();
        model.setSearchKeyword(keyword);
        model.setSearchType("MS");
        model.setDate(date);
        return model;
    }

    @Test
    public void historyIsNewestFirstAndARepeatedSearchMovesUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new SearchInsertionAsycTask(context, search("maths", "2019-01-01 10:00:00")).execute().get();
        new SearchInsertionAsycTask(context, search("science", "2019-01-02 10:00:00")).execute().get();
        new UpdateTimeStampOfSearchAsync(context, "maths", "2019-01-03 10:00:00").execute().get();

        List<SearchHistoryModel> all = Executors.newSingleThreadExecutor().submit(
                () -> DatabaseClient.getInstance(context).getAppDatabase().searchDao().getAll()).get();
        assertEquals(2, all.size());
        assertEquals("maths", all.get(0).getSearchKeyword());
        assertEquals("science", all.get(1).getSearchKeyword());
    }
}
