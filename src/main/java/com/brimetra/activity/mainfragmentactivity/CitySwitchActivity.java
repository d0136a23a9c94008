/*
 * Shows a city picker. City names grouped by initial letter are read from a bundled JSON asset and
 * flattened into one list of letter header rows and city rows for a RecyclerView, while a ListView
 * of letters beside it acts as an index. onCreate runs its steps in a fixed order: views are
 * looked up first, the asset is parsed into list1 before the RecyclerView adapter is built on it,
 * and the click listener is attached last. Tapping a letter finds that letter's header row in
 * list1 and scrolls it to the top.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.MyBaseAdapter;
import com.brimetra.adapter.MyRecyclerViewAdapter;
import com.brimetra.common.StatusBarUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CitySwitchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Asset file that getJson opens through the AssetManager.
     */
    private static final String fileName = "citys_gps.json";
    private EditText text;
    private Button btn1, btn2, btn3, btn4;
    private RecyclerView recyclerView;
    /**
     * Index labels shown in the ListView: "#" followed by "A" to "Z", 27 entries in all, so
     * position 1 is "A".
     */
    private ArrayList<String> list_data = new ArrayList<>();
    /**
     * Flattened rows for the RecyclerView. Type 0 is a letter header, and type 1 is a city name
     * belonging to the nearest header above it.
     */
    private ArrayList<Data> list1 = new ArrayList<>();
    /**
     * Index in list1 of the header last jumped to. It starts at 0 and changes only when a tapped
     * letter has a matching header.
     */
    private int current;
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_switch);

        initView();
        setToolBarColor();
        // Must run before initData, because initData hands list1 to the RecyclerView adapter.
        getJson();
        initData();
        initListener();
    }

    private void initListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scans for the header row (type 0) whose text equals the tapped label. Headers
                // are unique, so at most one row matches. For "#", I, O, U and V there is no
                // header, so current keeps its earlier value.
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getMessage().equals(list_data.get(position)) && list1.get(i).getType() == 0) {
                        current = i;
                    }
                }
                if (current != -1) {
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Puts the header row at the very top with zero offset, so its cities follow
                    // directly below it.
                    layoutManager.scrollToPositionWithOffset(current, 0);
                }
            }
        });
    }

    /**
     * Parses the JSON into City and appends each letter group in alphabetical order: a header row,
     * then one row per city. I, O, U and V have no group. For example, with two A cities the A
     * header is at index 0, its cities are at 1 and 2, and the B header is at 3.
     */
    private void jiexiData(String json) {
        Gson gson = new Gson();
        City city = gson.fromJson(json, City.class);
        list1.add(new Data(0, "A"));
        for (int i = 0; i < city.getA().size(); i++) {
            list1.add(new Data(1, city.getA().get(i).getCity()));
        }
        list1.add(new Data(0, "B"));
        for (int i = 0; i < city.getB().size(); i++) {
            list1.add(new Data(1, city.getB().get(i).getCity()));
        }
        list1.add(new Data(0, "C"));
        for (int i = 0; i < city.getC().size(); i++) {
            list1.add(new Data(1, city.getC().get(i).getCity()));
        }
        list1.add(new Data(0, "D"));
        for (int i = 0; i < city.getD().size(); i++) {
            list1.add(new Data(1, city.getD().get(i).getCity()));
        }
        list1.add(new Data(0, "E"));
        for (int i = 0; i < city.getE().size(); i++) {
            list1.add(new Data(1, city.getE().get(i).getCity()));
        }
        list1.add(new Data(0, "F"));
        for (int i = 0; i < city.getF().size(); i++) {
            list1.add(new Data(1, city.getF().get(i).getCity()));
        }
        list1.add(new Data(0, "G"));
        for (int i = 0; i < city.getG().size(); i++) {
            list1.add(new Data(1, city.getG().get(i).getCity()));
        }
        list1.add(new Data(0, "H"));
        for (int i = 0; i < city.getH().size(); i++) {
            list1.add(new Data(1, city.getH().get(i).getCity()));
        }
        list1.add(new Data(0, "J"));
        for (int i = 0; i < city.getJ().size(); i++) {
            list1.add(new Data(1, city.getJ().get(i).getCity()));
        }
        list1.add(new Data(0, "K"));
        for (int i = 0; i < city.getK().size(); i++) {
            list1.add(new Data(1, city.getK().get(i).getCity()));
        }
        list1.add(new Data(0, "L"));
        for (int i = 0; i < city.getL().size(); i++) {
            list1.add(new Data(1, city.getL().get(i).getCity()));
        }
        list1.add(new Data(0, "M"));
        for (int i = 0; i < city.getM().size(); i++) {
            list1.add(new Data(1, city.getM().get(i).getCity()));
        }
        list1.add(new Data(0, "N"));
        for (int i = 0; i < city.getN().size(); i++) {
            list1.add(new Data(1, city.getN().get(i).getCity()));
        }
        list1.add(new Data(0, "P"));
        for (int i = 0; i < city.getP().size(); i++) {
            list1.add(new Data(1, city.getP().get(i).getCity()));
        }
        list1.add(new Data(0, "Q"));
        for (int i = 0; i < city.getQ().size(); i++) {
            list1.add(new Data(1, city.getQ().get(i).getCity()));
        }
        list1.add(new Data(0, "R"));
        for (int i = 0; i < city.getR().size(); i++) {
            list1.add(new Data(1, city.getR().get(i).getCity()));
        }
        list1.add(new Data(0, "S"));
        for (int i = 0; i < city.getS().size(); i++) {
            list1.add(new Data(1, city.getS().get(i).getCity()));
        }
        list1.add(new Data(0, "T"));
        for (int i = 0; i < city.getT().size(); i++) {
            list1.add(new Data(1, city.getT().get(i).getCity()));
        }
        list1.add(new Data(0, "W"));
        for (int i = 0; i < city.getW().size(); i++) {
            list1.add(new Data(1, city.getW().get(i).getCity()));
        }
        list1.add(new Data(0, "X"));
        for (int i = 0; i < city.getX().size(); i++) {
            list1.add(new Data(1, city.getX().get(i).getCity()));
        }
        list1.add(new Data(0, "Y"));
        for (int i = 0; i < city.getY().size(); i++) {
            list1.add(new Data(1, city.getY().get(i).getCity()));
        }
        list1.add(new Data(0, "Z"));
        for (int i = 0; i < city.getZ().size(); i++) {
            list1.add(new Data(1, city.getZ().get(i).getCity()));
        }
    }

    private void initData() {
        list_data.add("#");
        // Codes 65 to 90 are the characters 'A' to 'Z'.
        for (int i = 65; i <= 90; i++) {
            String a = (char) i + "";
            list_data.add(a);
        }
        MyBaseAdapter adapter = new MyBaseAdapter(this, list_data);
        listview.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MyRecyclerViewAdapter adapter1 = new MyRecyclerViewAdapter(this, list1);
        recyclerView.setAdapter(adapter1);
    }

    //将json读取成字符串
    public void getJson() {
        // Lines are joined without separators, which leaves the JSON meaning unchanged because
        // newlines in JSON are only whitespace between tokens.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the stack trace is printed, and whatever was read so far is still
            // passed to jiexiData.
            e.printStackTrace();
        }
        jiexiData(stringBuilder.toString());
    }

    @Override
    public void onClick(View view) {
        // No view id has a case here, so every click falls through to default and does nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void setToolBarColor() {
        // Makes the status bar translucent, hides the action bar and applies StatusBarUtil's dark
        // status bar setting. The same three calls appear in LookingForDoctorActivity.
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    /**
     * Looks up every view used later. It must run right after setContentView, because findViewById
     * searches the layout that was just set.
     */
    private void initView() {
        text = (EditText) findViewById(R.id.text);
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        listview = (ListView) findViewById(R.id.listview);
    }
}
