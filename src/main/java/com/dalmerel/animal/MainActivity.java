/*
 * Builds the main screen from stored data. onCreate reads every love row through SQLController and
 * closes it. It wraps the first two rows as DataLove records in the two public static lists, then
 * sets up a two-page pager. The static lists are replaced on each creation, so they reflect the
 * database as it was at the last onCreate. Both fragments report interactions back through
 * onFragmentInteraction, which only writes a log line.
 */
package com.dalmerel.animal;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dalmerel.animal.database.SQLController;
import com.dalmerel.animal.fragment.OneFragment;
import com.dalmerel.animal.fragment.TwoFragment;
import com.dalmerel.animal.model.DataLove;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the first two rows of loves into lstData and lstData2, then shows OneFragment and
 * TwoFragment as the two pages of a ViewPager.
 */
public class MainActivity extends AppCompatActivity implements
        OneFragment.OnFragmentInteractionListener, TwoFragment.OnFragmentInteractionListener {
    private static final String LOGCAT = "MainActivity";
    /**
     * Starts empty and is replaced in every onCreate, so after creation it holds exactly one
     * record.
     */
    public static ArrayList<DataLove> lstData = new ArrayList<>();
    public static ArrayList<DataLove> lstData2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SQLController database = new SQLController(this);
        ArrayList<HashMap<String, String>> rows = database.getAllLoves();
        // Closed straight after the read; everything later works only on the returned HashMaps.
        database.close();
        // A missing row gives an empty record, so the pages show with no stored data.
        lstData = new ArrayList<>();
        // With one stored row, rows.size() is 1, so lstData wraps rows.get(0) and lstData2 wraps a
        // new empty map, whose getters all return null.
        lstData.add(new DataLove(rows.size() > 0 ? rows.get(0) : new HashMap<String, String>()));
        lstData2 = new ArrayList<>();
        lstData2.add(new DataLove(rows.size() > 1 ? rows.get(1) : new HashMap<String, String>()));

        // Both lists are filled before the layout and adapter exist, so no page can be built
        // before the data is ready.
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives OneFragment and every other position gives TwoFragment. With
                // getCount at 2, the pager asks only for positions 0 and 1.
                return position == 0 ? new OneFragment() : new TwoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Only side effect of either page's callback, a debug line under the "MainActivity" tag.
        Log.d(LOGCAT, "onFragmentInteraction " + uri);
    }
}
