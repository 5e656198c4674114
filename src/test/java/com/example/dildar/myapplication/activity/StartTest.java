/*
 * A cold start runs through the splash to the home fragment with the node's title on the toolbar,
 * and both typeOfData and wallpapersLoadType read 1. The stub server's request log shows the order
 * of calls: the first request is GET /All.json, and a later POST /get_all_data1 carries the app
 * name taken from the node.
 */
package com.example.dildar.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.dildar.myapplication.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSplashThenHomeWithTheNodesTitle() throws Exception {
        StubServer server = AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.start();
        AppRun.waitFor(() -> AppRun.shown(activity) instanceof HomeFragment);
        assertEquals("Galaxy Zero", activity.toolbarTitle.getText().toString());
        assertEquals(1, activity.typeOfData);
        assertEquals(1, activity.wallpapersLoadType);
        assertTrue(server.requests.get(0).startsWith("GET /All.json"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /get_all_data1") && r.contains("\"name\":\"Galaxy Zero\"")));
    }
}
