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
    private final List<c_2> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public Tab b() {
        return new Tab(this);
    }

    /** The tab at a position. */
    public Tab b(int index) {
        return tabs.get(index);
    }

    public void addTab(Tab tab, int position) {
        tabs.add(position, tab);
        addView(tab.view, position, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) {
            selected = tab;
        }
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.c();
    }

    /** Adds a selection listener. */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    void select(Tab tab) {
        Tab previous = selected;
        selected = tab;
        for (c_2 listener : new ArrayList<>(listeners)) {
            if (previous == tab) {
                listener.a(tab);
            } else {
                if (previous != null) {
                    listener.c(previous);
                }
                listener.b(tab);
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

        /** Sets the icon. */
        public Tab b(int resId) {
            icon = parent.getContext().getDrawable(resId).mutate();
            view.setImageDrawable(icon);
            return this;
        }

        /** The icon. */
        public Drawable b() {
            return icon;
        }

        /** The position in the row. */
        public int c() {
            return parent.tabs.indexOf(this);
        }

        /** Selects this tab. */
        public void g() {
            parent.select(this);
        }

        @Override
        public void onClick(View v) {
            g();
        }
    }

    /** Listener: b selected, c unselected, a reselected. */
    public interface c_2 {
        void b(Tab tab);

        void c(Tab tab);

        void a(Tab tab);
    }
}
