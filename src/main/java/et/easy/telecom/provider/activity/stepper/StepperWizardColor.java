/*
 * Runs a four-page intro pager, marks the user in shared preferences on creation, and then opens
 * BottomNavigationIcon. The titles, description, images and colors arrays are parallel and indexed
 * by page position. The adapter builds each page from one index of all four. The page-change
 * listener redraws the dot row and shows the got-it button only on the last page. Both the got-it
 * and skip buttons finish this activity and start the same next screen.
 */
package et.easy.telecom.provider.activity.stepper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;

public class StepperWizardColor extends AppCompatActivity {

    Button gotItButton;
    private SharedPreferences loginPrefs,userPrefs;


    private ViewPager viewPager;
    private StepperWizardColor.WizardPagerAdapter pagerAdapter;

    /**
     * The page count comes from titles.length in getCount and updateDots, so description, images
     * and colors must hold at least as many entries, or instantiateItem throws for the later
     * pages.
     */
    String[] titles = new String[]{
            "Ready to sell",
            "Just call and Register",
            "Get 10% benefit",
            "Enjoy"
    };

    private String[] description = new String[]{
            "Sell airtime to your friends, family and others whenever and wherever",
            "Call us on +251 91 000 0000 and start selling",
            "With every airtime you get from us get 10% benefit",
            "Enjoy your time with our application!"


    };

    private int[] images = new int[]{
            R.drawable.img_no_friend,
            R.drawable.img_wizard_2,
            R.drawable.img_code_verification,
            R.drawable.img_number_verification
    };

    private int[] colors = new int[]{
            R.color.purple_600,
            R.color.blue_grey_600,
            R.color.deep_orange_600,
            R.color.appColor
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stepper_wizard_color);
        // Two separate preference files are written on every creation: "member" set to "yes" in
        // "user", and "login" set to "first" in "users". commit() writes each one synchronously
        // before the views are built.
        userPrefs = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor userEditor = userPrefs.edit();
        userEditor.putString("member", "yes");
        userEditor.commit();

        loginPrefs = getSharedPreferences("users", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = loginPrefs.edit();
        prefsEditor.putString("login", "first");
        prefsEditor.commit();
        initViews();
    }

    private void initViews() {
        viewPager = findViewById(R.id.view_pager);
        gotItButton = findViewById(R.id.btn_got_it);
        // Draws the dots for page 0 up front, because the page-change listener is added only after
        // setAdapter and fires only on later page changes.
        updateDots(0);

        pagerAdapter = new WizardPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Hidden at the start; onPageSelected shows it only on the last page, index 3, and hides
        // it again when the user swipes back.
        gotItButton.setVisibility(View.GONE);
        // button action
        gotItButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finish() does not stop this method, so the next screen still starts. It also
                // takes the wizard off the back stack, so Back does not return here.
                finish();

                Intent myIntent = new Intent(StepperWizardColor.this, BottomNavigationIcon.class);
                startActivity(myIntent);
            }
        });

        // button action
        Button skip = findViewById(R.id.btn_skip);
        skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
                Intent myIntent = new Intent(StepperWizardColor.this, BottomNavigationIcon.class);
                startActivity(myIntent);
            }
        });
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            gotItButton.setVisibility(position == titles.length - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Creates each page on demand and uses the inflated View itself as the page key.
     * isViewFromObject compares by identity, and destroyItem removes that same view from the
     * container.
     */
    public class WizardPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, because the view is added to the container by hand below
            // and must be added only once.
            View view = inflater.inflate(R.layout.item_stepper_wizard_color, container, false);

            TextView txtTitle = view.findViewById(R.id.title);
            TextView txtDescription = view.findViewById(R.id.description);
            ImageView pageImage = view.findViewById(R.id.image);
            RelativeLayout layoutSlide = view.findViewById(R.id.lyt_parent);

            txtTitle.setText(titles[position]);
            txtDescription.setText(description[position]);
            pageImage.setImageResource(images[position]);
            layoutSlide.setBackgroundColor(getResources().getColor(colors[position]));

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

    }

    /**
     * Rebuilds all the dots on every page change, then tints the current one. currentPosition
     * must be 0 to 3, or indexing the array throws.
     */
    final void updateDots(int currentPosition) {
        LinearLayout layoutDots = findViewById(R.id.layoutDots);
        ImageView[] dots = new ImageView[titles.length];

        // Old dots are removed first so that repeated calls do not pile extra dots into the row.
        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            // Size and margins are raw pixels, not dp, so the dots look smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(getResources().getColor(R.color.overlay_dark_30), android.graphics.PorterDuff.Mode.SRC_IN);
            layoutDots.addView(dots[i]);
        }

        // Every dot is first tinted overlay_dark_30, and only the current one is re-tinted
        // grey_10. The length check covers an empty titles array, where there would be no dot to
        // mark.
        if (dots.length > 0) {
            dots[currentPosition].setImageResource(R.drawable.shape_circle);
            dots[currentPosition].setColorFilter(getResources().getColor(R.color.grey_10), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }


}
