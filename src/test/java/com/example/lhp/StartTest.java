package com.example.lhp;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void startsOnHomeTabWithTheUsersCards() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_beauty_new_title_banner).getVisibility());
        assertEquals("3张卡项", ((TextView) activity.findViewById(R.id.fragment_beauty_new_card_num)).getText().toString());
    }
}
