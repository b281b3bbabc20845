/*
 * Shows a combined candlestick-and-bar chart of randomly generated sample values above a tab strip
 * and a pager of table pages. Views are bound in onCreateView and released in onDestroyView. Tabs,
 * pager and chart are set up in onActivityCreated, which therefore needs those bindings to exist
 * already. Selecting a tab moves the pager, and swiping the pager updates the tab strip, so the
 * two stay in step both ways.
 */
package com.beldarex;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldarex.adapter.OrdersDataAdapter;
import com.beldarex.adapter.TextHeaderAdapter;
import com.beldarex.exchange.R;
import com.beldarex.model.Orders;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import de.codecrafters.tableview.TableView;

import java.util.ArrayList;
import java.util.List;

public class ChartingFragment extends Fragment implements TabLayout.OnTabSelectedListener{

    private ChartPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private Unbinder unbinder;

    /**
     * These three fields are set by the binding class when onCreateView binds and are nulled by
     * unbind, so they are usable only between onCreateView and onDestroyView.
     */
    @BindView
    CombinedChart mChart;

    @BindView
    TabLayout mTabLayout;

    @BindView
    ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_charting, container, false);
        // The unbinder is kept so onDestroyView can drop the view references that were bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        for(String title: tabTitles) {
            mTabLayout.a(mTabLayout.newTab().a(title));
        }
        mTabLayout.a(this);
        // The child fragment manager makes the page fragments belong to this fragment, so they
        // live and die with it rather than with the activity.
        pagerAdapter = new ChartPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // This listener carries pager swipes back to the tab strip. The other direction is handled
        // by the tab callback further down.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mChart.setBackgroundColor(Color.parseColor("#122027"));
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.b(0f, 0f, 0f, 0f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.a(false);
        xAxis.d(Color.WHITE);
        xAxis.d(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.c(true);
        leftAxis.setLabelCount(7, false);
        leftAxis.a(false);
        leftAxis.b(false);
        leftAxis.d(Color.parseColor("#80aab9c2"));

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.c(true);
        rightAxis.a(true);
        rightAxis.b(false);
        rightAxis.a(1.0f);
        rightAxis.a(Color.parseColor("#26343c"));
        rightAxis.d(Color.parseColor("#80aab9c2"));

        // Candle and bar data go into one CombinedData so both are drawn on the same chart and
        // share its x range.
        CombinedData data = new CombinedData();
        data.setData(createCandleData());
        data.setData(createBarData());
        mChart.f();
        mChart.setData(data);
        // setData alone does not repaint, so invalidate asks the view to redraw with the new data.
        mChart.invalidate();
    }

    @Override
    public void onDestroyView() {
        // The unbinder is null if onCreateView never ran, and unbinding twice would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    private BarData createBarData() {

        ArrayList<BarEntry> entries = new ArrayList<>();

        // Builds 13 bars at x = 1 to 13, each with a random height in [0, 51). The candles span x
        // = 0 to 19, so the bars cover only part of that range.
        for (int index = 1; index < 14; index++)
            entries.add(new BarEntry(index, (float) (Math.random() * 51)));

        BarDataSet barDataSet = new BarDataSet(entries, "The year 2017");
        barDataSet.c(false);
        barDataSet.b(Color.parseColor("#335e6c75"));
        List<IBarDataSet> sets = new ArrayList();
        sets.add(barDataSet);
        BarData data = new BarData(sets);
        data.b(10f);
        data.a(0.9f);
        data.b(false);
        data.a(false);

        return data;
    }


    /**
     * Builds 20 random candles at x = 0 to 19 around a centre value mult in [21, 61). The high is
     * mult plus 8 to 17 and the low is mult minus 8 to 17. Open and close differ from mult by only
     * 1 to 7, so every candle's body stays inside its shadow.
     */
    protected CandleData createCandleData() {

        ArrayList<CandleEntry> entries = new ArrayList<>();

        for (int index = 0; index < 20; index++) {

            float mult = (float) (Math.random() * 40) + 21;
            float val1 = (float) (Math.random() * 9) + 8;
            float val2 = (float) (Math.random() * 9) + 8;
            float val3 = (float) (Math.random() * 6) + 1;
            float val4 = (float) (Math.random() * 6) + 1;

            // Even candles open above mult and close below it, and odd ones do the reverse. For
            // index 0 with mult 30, val1 10, val2 9, val3 2 and val4 3, the candle has high 40,
            // low 21, open 32 and close 27.
            boolean even = index % 2 == 0;


            entries.add(new CandleEntry(
                    index, mult + val1,
                    mult - val2,
                    even ? mult + val3 : mult - val3,
                    even ? mult - val4 : mult + val4,
                    null
            ));
        }

        CandleDataSet set = new CandleDataSet(entries, "Data Set");


        set.c(false);
        // Candle values are scaled against the left axis. The bar set does not set this here.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.d(true);
        set.b(1f);
        set.f(Color.parseColor("#ff435a"));
        set.b(Paint.Style.FILL);
        set.e(Color.parseColor("#13bf99"));
        set.a(Paint.Style.FILL);
        set.d(Color.BLUE);
        set.a(false);
        set.b(false);

        CandleData candleData = new CandleData(set);

        return candleData;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {

    }

    public static class OrderBookFragment extends Fragment {

        @BindView
        TableView<Object> mTableView;

        private Unbinder unbinder;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_order_book, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            initTable();
        }

        @Override
        public void onDestroyView() {
            if (unbinder != null) {
                unbinder.unbind();
            }
            super.onDestroyView();
        }

        private void initTable() {

        }
    }

    public static class OrdersFragment extends Fragment {

        @BindView
        TableView<Orders> mTableView;

        private Unbinder unbinder;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_order_book, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The eight header names line up with the eight column entries below and with the
            // eight fields set on each order.
            String[] tableHeader = {"Pair", "Context", "Type", "Amount", "CCY", "Price", "Status", "Placed"};

            //Header Setting
            TextHeaderAdapter headerAdapter = new TextHeaderAdapter(getActivity(), tableHeader);
            headerAdapter.setTextSize(8 + 1);
            mTableView.setHeaderAdapter(headerAdapter);

            //Column width setting
            de.codecrafters.tableview.b.b_2 columnModel = new de.codecrafters.tableview.b.b_2(8);
            columnModel.b(0, 2);
            columnModel.b(1, 2);
            columnModel.b(2, 1);
            columnModel.b(3, 2);
            columnModel.b(4, 1);
            columnModel.b(5, 2);
            columnModel.b(6, 1);
            columnModel.b(7, 2);
            mTableView.setColumnModel(columnModel);

            //Data Setting
            List<Orders> orderList = new ArrayList();
            Orders orders = new Orders();
            orders.setPair("BTC/ETH").setContext("Exchange").setType("Limit").setAmount("1.0000000").setCcy("MI").setPrice("0.0012000").setStatus("Active").setPlaced("7-8 14:49:02");
            // The same Orders instance is added 25 times, so all rows refer to one object, and a
            // change to it shows in every row.
            for(int i=0;i<25;i++) orderList.add(orders);
            OrdersDataAdapter dataTableAdapter = new OrdersDataAdapter(getActivity(), orderList);
            mTableView.setDataAdapter(dataTableAdapter);
        }

        @Override
        public void onDestroyView() {
            if (unbinder != null) {
                unbinder.unbind();
            }
            super.onDestroyView();
        }
    }

    private static class ChartPagerAdapter extends android.support.e.a.b_2 {

        public ChartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created on every call. Position 0 gives the order book, and every
            // other position gives an orders page.
            return position == 0 ? new OrderBookFragment() : new OrdersFragment();
        }

        @Override
        public int getCount() {
            // With a count of 4, positions 1 to 3 all produce OrdersFragment pages.
            return 4;
        }
    }
}
