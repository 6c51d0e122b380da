/*
 * Stand-in for Material's TabLayout: a row of tappable icon tabs. The first tab added is
 * selected; tapping a tab selects it and tells the listeners which tab was selected, unselected or
 * reselected.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public Tab newTab() {
        return new Tab(this);
    }

    public Tab getTabAt(int index) {
        // An index out of range throws here, whereas Material's TabLayout returns null.
        return tabs.get(index);
    }

    public void addTab(Tab tab, int position) {
        tabs.add(position, tab);
        addView(tab.view, position, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        // The first tab becomes selected without any listener being told, whereas Material selects
        // it through the listener callbacks.
        if (selected == null) {
            selected = tab;
        }
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.getPosition();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    void selectTab(Tab tab) {
        Tab previous = selected;
        selected = tab;
        // Each listener gets unselected and then selected before the next listener is called,
        // whereas Material tells every listener unselected before any listener gets selected.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.onTabReselected(tab);
            } else {
                if (previous != null) {
                    listener.onTabUnselected(previous);
                }
                listener.onTabSelected(tab);
            }
        }
    }

    public static class Tab implements View.OnClickListener {
        private final TabLayout parent;
        final ImageView view;
        private Drawable icon;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setOnClickListener(this);
        }

        public Tab setIcon(int resId) {
            icon = parent.getContext().getDrawable(resId).mutate();
            view.setImageDrawable(icon);
            return this;
        }

        public Drawable getIcon() {
            return icon;
        }

        /** The position in the row. */
        public int getPosition() {
            return parent.tabs.indexOf(this);
        }

        public void select() {
            parent.selectTab(this);
        }

        @Override
        public void onClick(View v) {
            select();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
