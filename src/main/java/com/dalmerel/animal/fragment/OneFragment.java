/*
 * Shows the first entry of MainActivity.lstData as a screen of texts, images and a day count.
 * onCreateView finds each view once. onResume runs each time the fragment returns to the
 * foreground: it copies the stored texts into text views, loads each stored image path through
 * setImage, and fills the date line. When the entry has a date, the date and time are shown and
 * coutDay turns them into whole days elapsed; otherwise today writes the current weekday and time.
 * The host activity must implement OnFragmentInteractionListener, since onAttach casts it to that
 * type.
 */
package com.dalmerel.animal.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmerel.animal.MainActivity;
import com.dalmerel.animal.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OneFragment extends Fragment {
    /*Image views filled from the stored image paths*/
    private ImageView s2;
    private ImageView s4;
    private ImageView s6;
    private ImageView s7;
    private ImageView s9;
    private ImageView s10;
    private ImageView s11;

    private ImageView s14;
    private ImageView s16;
    private ImageView s17;
    private ImageView s18;

    /*Text views filled from the stored texts*/
    private TextView s1;
    private TextView s3;
    private TextView s5;
    private TextView s8;
    private TextView s12;
    private TextView s13;
    private TextView s15;

    /**
     * Shows the stored start date and time, or the current moment when none is stored.
     */
    private TextView tv_Date;
    /**
     * Shows the whole number of days since the stored start, as written by coutDay.
     */
    private TextView tv_Count;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set to the host activity in onAttach and cleared in onDetach, so onButtonPressed does
     * nothing while the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    public OneFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OneFragment.
     */
    public static OneFragment newInstance(String param1, String param2) {
        // The values travel in the arguments bundle, which the framework keeps when it re-creates
        // the fragment; onCreate reads them back.
        OneFragment fragment = new OneFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor, and then
        // both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);
        // AppBarLayout layout params make the root view fill its parent in both directions.
        rootView.setLayoutParams(new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The views are looked up once here. onResume writes to these fields, so it depends on
        // this method having run first.
        s2 = rootView.findViewById(R.id.s2);
        s4 = rootView.findViewById(R.id.s4);
        s6 = rootView.findViewById(R.id.s6);
        s7 = rootView.findViewById(R.id.s7);
        s9 = rootView.findViewById(R.id.s9);
        s10 = rootView.findViewById(R.id.s10);
        s11 = rootView.findViewById(R.id.s11);
        s14 = rootView.findViewById(R.id.s14);
        s16 = rootView.findViewById(R.id.s16);
        s17 = rootView.findViewById(R.id.s17);
        s18 = rootView.findViewById(R.id.s18);

        s1= rootView.findViewById(R.id.s1);
        s3= rootView.findViewById(R.id.s3);
        s5= rootView.findViewById(R.id.s5);
        s8= rootView.findViewById(R.id.s8);
        s12= rootView.findViewById(R.id.s12);
        s13= rootView.findViewById(R.id.s13);
        s15= rootView.findViewById(R.id.s15);

        tv_Date= rootView.findViewById(R.id.tv_Date);
        tv_Count= rootView.findViewById(R.id.tv_Count);
        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every value comes from index 0 of the shared static MainActivity.lstData, so that list
        // must already hold an entry or get(0) throws. Text getters are offset by one: view s1
        // shows getS2, s3 shows getS4, and so on.
        s1.setText(MainActivity.lstData.get(0).getS2());
        s3.setText(MainActivity.lstData.get(0).getS4());
        s5.setText(MainActivity.lstData.get(0).getNamelove());
        s8.setText(MainActivity.lstData.get(0).getS9());
        s12.setText(MainActivity.lstData.get(0).getS13());
        s13.setText(MainActivity.lstData.get(0).getS14());
        s15.setText(MainActivity.lstData.get(0).getS16());

        // The stored date and time are joined with a space into the form coutDay parses,
        // yyyy-MM-dd then HH:mm.
        if (MainActivity.lstData.get(0).getDate() != null) {
            String m = MainActivity.lstData.get(0).getDate() + " " + MainActivity.lstData.get(0).getTime();
            tv_Date.setText(m);
            coutDay(tv_Count, m);
        } else {
            // With no stored date, the line shows the present moment instead and the count shows
            // fixed text.
            today(tv_Date);
            tv_Count.setText("O day love");
        }

        // Image views follow the same offset, so s2 shows the file at the path from getS3.
        setImage(s2,MainActivity.lstData.get(0).getS3());
        setImage(s4,MainActivity.lstData.get(0).getS5());
        setImage(s6,MainActivity.lstData.get(0).getS7());
        setImage(s7,MainActivity.lstData.get(0).getS8());
        setImage(s9,MainActivity.lstData.get(0).getS10());
        setImage(s10,MainActivity.lstData.get(0).getS11());
        setImage(s11,MainActivity.lstData.get(0).getS12());
        setImage(s14,MainActivity.lstData.get(0).getS15());
        setImage(s16,MainActivity.lstData.get(0).getS17());
        setImage(s17,MainActivity.lstData.get(0).getS18());
        setImage(s18,MainActivity.lstData.get(0).getS19());
    }

    public void setImage(ImageView imageView,String path) {
        try{
            // A null path makes the File constructor throw NullPointerException, which the catch
            // prints, leaving the view as it was.
            File imgFile = new  File(path);
            // A missing file falls back to the bundled drawable. An existing file is decoded at
            // full size on the calling thread.
            if(imgFile.exists()){
                Bitmap bm=BitmapFactory.decodeFile(path);
                imageView.setImageBitmap(bm);

            }
            else {
                imageView.setImageResource(R.drawable.anhdep);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement the listener interface.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void today(TextView txtView) {
        // Both the timestamp and the weekday name use the default locale and time zone.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(calendar.getTime());

        SimpleDateFormat sdf_ = new SimpleDateFormat("EEEE");
        Date date = new Date();
        // EEEE gives the full weekday name, so the text reads as the weekday, a space, then the
        // date and time.
        String dayName = sdf_.format(date);
        txtView.setText(dayName + " " +  currentDate);
        Log.e("DayNameeeee",dayName);
        Log.e("CuurrentDateeee",currentDate);
    }

    public void coutDay(TextView tv_Count,String startDateTime) {
        // Only year through minutes is read, and parse stops after the minutes, so any seconds
        // appended to the time are ignored. A string that does not begin in this form throws
        // ParseException, which is caught below and leaves tv_Count unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date oldDate = dateFormat.parse(startDateTime);
            System.out.println(oldDate);
            Date currentDate = new Date();
            long diff = currentDate.getTime() - oldDate.getTime();
            // Each step divides with truncation, so partial units are dropped. For example, a
            // difference of 90,000,000 ms gives 90,000 s, then 1,500 min, then 25 h, then 1 day.
            long seconds = diff / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;

            // This check only logs. A start in the future still reaches setText with a negative
            // difference that truncates toward zero, so a start less than a day ahead shows 0
            // days.
            if (oldDate.before(currentDate)) {

                Log.e("oldDate", "is previous date");
                Log.e("Difference: ", " seconds: " + seconds + " minutes: " + minutes
                        + " hours: " + hours + " days: " + days);

            }
            tv_Count.setText(days+" days Love");

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
