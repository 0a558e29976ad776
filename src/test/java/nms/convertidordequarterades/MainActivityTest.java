/*
 * Drives MainActivity under Robolectric and checks the three modes, the options menu, the focus
 * rule between the m² and hectare fields, and how the ad view follows the activity lifecycle. Each
 * test fills fields and clicks the convert button through the convert helper, then compares the
 * result text. The ad view keeps a log of the calls made on it (getCalls), which the tests read.
 */
package nms.convertidordequarterades;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp()
	{
		// The default locale is global to the JVM, so it is reset here to keep a decimal period
		// after a test switches it to Catalan.
		Locale.setDefault(Locale.US);
		// setup() runs create, start and resume, so the ad log already reads "loadAd resume"
		// before any test starts.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private TextView view(int id)
	{
		// The result is cast to TextView, so every id passed here must name a TextView or a
		// subclass, or the call throws.
		return activity.findViewById(id);
	}

	/** Fills the field and clicks Convertir, with no field focused; returns the result. */
	private String convert(int id, String text)
	{
		// setText moves no focus, so the focus listeners do not clear other fields and earlier
		// values stay in place.
		view(id).setText(text);
		view(R.id.convertir).performClick();
		return view(R.id.resultat).getText().toString();
	}

	@Test
	public void startsInMode1WithTheAdLoaded()
	{
		assertEquals(activity.getString(R.string.mode1), activity.getTitle().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutmode1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutmode2).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutmode3).getVisibility());
		assertEquals("loadAd resume", ((AdView) activity.findViewById(R.id.adView)).getCalls());
	}

	@Test
	public void mode1AddsUpTheFilledUnits()
	{
		view(R.id.txt_quarterades).setText("2");
		assertEquals("15981.75 m\u00b2\n\n1.60 hectàrees", convert(R.id.txt_quartons, "1"));
		// With a decimal comma, a whole ",00" is dropped.
		Locale.setDefault(new Locale("ca"));
		// The quarterades and quartons values are cleared so that only the one jovada is
		// converted: 113648 m², shown as 11,36 hectàrees.
		view(R.id.txt_quarterades).setText("");
		view(R.id.txt_quartons).setText("");
		assertEquals("113648 m\u00b2\n\n11,36 hectàrees", convert(R.id.txt_jovades, "1"));
	}

	@Test
	public void mode2SplitsAreaIntoUnits()
	{
		shadowOf(activity).clickMenuItem(R.id.mode2);
		assertEquals(activity.getString(R.string.mode2), activity.getTitle().toString());
		assertEquals("1   Quarterades\n2   Horts\n10   Pams quadrats\n0.62  m\u00b2 restants", convert(R.id.txt_m2, "8000"));
		// The m² value is cleared first because convert fills txt_ha without focusing it.
		view(R.id.txt_m2).setText("");
		assertEquals("16   Quarterades\n3   Quartons\n2   Horts\n7   Destres quadrats\n14   Pams quadrats\n0.65  m\u00b2 restants", convert(R.id.txt_ha, "12"));
		((CheckBox) activity.findViewById(R.id.check_jovades)).setChecked(true);
		// With the box checked, the 16 quarterades become 1 jovada and the lines below it do not
		// change.
		assertEquals("1 Jovades\n3   Quartons\n2   Horts\n7   Destres quadrats\n14   Pams quadrats\n0.65  m\u00b2 restants", convert(R.id.txt_ha, "12"));
	}

	@Test
	public void mode2LeavesResultEmptyWithoutAPositiveArea()
	{
		shadowOf(activity).clickMenuItem(R.id.mode2);
		// An empty field, zero and a lone "." each leave the result empty.
		assertEquals("", convert(R.id.txt_m2, ""));
		assertEquals("", convert(R.id.txt_m2, "0"));
		assertEquals("", convert(R.id.txt_m2, "."));
		view(R.id.txt_m2).setText("");
		assertEquals("", convert(R.id.txt_ha, "."));
	}

	@Test
	public void mode3ShowsTheTableAlone()
	{
		shadowOf(activity).clickMenuItem(R.id.mode3);
		assertEquals(View.GONE, activity.findViewById(R.id.layoutmode1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layoutmode2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutmode3).getVisibility());
		assertEquals(View.GONE, view(R.id.convertir).getVisibility());
		assertEquals(View.GONE, view(R.id.resultat).getVisibility());
	}

	@Test
	public void menuHoldsTheModesAndMode1ClearsItsFields()
	{
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		assertEquals(R.id.mode1, menu.getItem(0).getItemId());
		assertEquals(R.id.mode2, menu.getItem(1).getItemId());
		assertEquals(R.id.mode3, menu.getItem(2).getItemId());
		convert(R.id.txt_pams, "3");
		// The detour through mode 3 hides the convert button, so going back to mode 1 must make it
		// visible again and clear the field and the result.
		shadowOf(activity).clickMenuItem(R.id.mode3);
		shadowOf(activity).clickMenuItem(R.id.mode1);
		assertEquals("", view(R.id.txt_pams).getText().toString());
		assertEquals("", view(R.id.resultat).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.convertir).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutmode1).getVisibility());
	}

	@Test
	public void focusingM2OrHectaresClearsTheOther()
	{
		shadowOf(activity).clickMenuItem(R.id.mode2);
		view(R.id.txt_ha).setText("1");
		// Focus must really move to the field for the other field to be cleared.
		view(R.id.txt_m2).requestFocus();
		assertEquals("", view(R.id.txt_ha).getText().toString());
		view(R.id.txt_m2).setText("5");
		view(R.id.txt_ha).requestFocus();
		assertEquals("", view(R.id.txt_m2).getText().toString());
	}

	@Test
	public void adFollowsTheActivityLifecycle()
	{
		// stop adds nothing to the log: pause, resume and destroy are each recorded once per call.
		controller.pause().resume().pause().stop().destroy();
		assertEquals("loadAd resume pause resume pause destroy", ((AdView) activity.findViewById(R.id.adView)).getCalls());
	}
}
