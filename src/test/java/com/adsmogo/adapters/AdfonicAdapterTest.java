/*
 * Checks the Adfonic mediation adapter in two steps. With a non-empty slot key it must add exactly
 * one banner to the layout, centred on a black background, report success with that banner, and
 * return the same ration when clicked. With an empty key it must add nothing and report failure
 * with a null view.
 */
package com.adsmogo.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.pelvovan.app.MM06.DownloadListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdfonicAdapterTest {

	private final List<Object> reports = new ArrayList<Object>();
	/**
	 * AdsMogoLayout needs an Activity, so a started list activity serves as its host.
	 */
	private final Activity activity = Robolectric.setupActivity(DownloadListActivity.class);

	@Test
	public void bannerIsAddedCentredAndReportedOnlyWithASlotId() {
		AdsMogoLayout layout = new AdsMogoLayout(activity);
		Ration ration = new Ration();
		ration.key = "slot-1";
		AdfonicAdapter adapter = handle(layout, ration);
		assertEquals(1, layout.getChildCount());
		View banner = layout.getChildAt(0);
		assertEquals(Arrays.asList("success", banner), reports);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
		assertSame(ration, adapter.click());

		// The same ration is reused with an empty key, and the reports are cleared so the second
		// step is judged only by its own callback.
		reports.clear();
		layout = new AdsMogoLayout(activity);
		ration.key = "";
		handle(layout, ration);
		assertEquals(0, layout.getChildCount());
		assertEquals(Arrays.asList("fail", null), reports);
	}

	private AdfonicAdapter handle(AdsMogoLayout layout, Ration ration) {
		AdfonicAdapter adapter = new AdfonicAdapter(layout, ration);
		// Each callback appends its name then its view, so the flat list shows which one fired and
		// with what view.
		adapter.adsMogoCoreListener = new AdsMogoCoreListener() {
			public void requestAdSuccess(ViewGroup adView, int type, int width, int height) {
				reports.addAll(Arrays.asList("success", adView));
			}

			public void requestAdFail(ViewGroup adView) {
				reports.addAll(Arrays.asList("fail", adView));
			}
		};
		adapter.handle();
		return adapter;
	}
}
