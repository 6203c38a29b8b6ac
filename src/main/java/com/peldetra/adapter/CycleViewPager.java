/*
 * Turns a ViewPager into a looping carousel by wrapping the caller's adapter with one extra page
 * at each end. The edge pages show copies of the last and first real pages. When scrolling settles
 * on one of them, a page-change wrapper jumps without animation to the matching real page. The
 * wrapper tracks the selected position and forwards every event to the caller's listener, if there
 * is one.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CycleViewPager extends ViewPager {

	private CycleAdapter adapter;

	public CycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Installs the wrapper even when no listener is ever set, so the edge jump still happens;
		// a later call replaces it with a new wrapper around the given listener.
		setOnPageChangeListener(null);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		this.adapter = new CycleAdapter(adapter);
		super.setAdapter(this.adapter);
		// 设置当前item为1
		setCurrentItem(1);
	}

	@Override
	public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
		super.setOnPageChangeListener(new PageChangeWrapper(listener));
	}

	class CycleAdapter extends PagerAdapter {

		private PagerAdapter pagerAdapter;

		public CycleAdapter(PagerAdapter pagerAdapter) {
			this.pagerAdapter = pagerAdapter;
			pagerAdapter.registerDataSetObserver(new PagerDataObserver(this));
		}

		@Override
		public int getCount() {
			// One copy page at each end, so three real pages become five.
			return pagerAdapter.getCount() + 2;
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return pagerAdapter.isViewFromObject(v, o);
		}

		@Override
		public Object instantiateItem(ViewGroup vg, int position) {
			return pagerAdapter.instantiateItem(vg, realPosition(position));
		}

		// the first and last pages are copies of the last and first real pages
		private int realPosition(int position) {
			int realPosition;
			// With three real pages, 0 maps to 2, 4 maps to 0, and 1 to 3 map to 0 to 2.
			if (position == 0) {
				realPosition = pagerAdapter.getCount() - 1;
			} else if (position == pagerAdapter.getCount() + 1) {
				realPosition = 0;
			} else {
				realPosition = position - 1;
			}
			return realPosition;
		}

		@Override
		public void destroyItem(ViewGroup vg, int position, Object object) {
			// map the padded index back to the real page, as in instantiateItem
			pagerAdapter.destroyItem(vg, realPosition(position), object);
		}
	}

	private class PageChangeWrapper implements ViewPager.OnPageChangeListener {

		private ViewPager.OnPageChangeListener listener;

		private int currentPage;

		public PageChangeWrapper(ViewPager.OnPageChangeListener listener) {
			this.listener = listener;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
			// once scrolling stops on an edge copy, jump to the matching real page
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// This reads the outer adapter, so setAdapter must have run before the pager goes
				// idle. With five padded pages, settling on 4 jumps to 1 and settling on 0 jumps
				// to 3.
				if (currentPage == adapter.getCount() - 1) {
					setCurrentItem(1, false);
				} else if (currentPage == 0) {
					setCurrentItem(adapter.getCount() - 2, false);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (listener != null) {
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Records the last selected padded index, which the idle check compares against the
			// edges.
			currentPage = position;
			if (listener != null) {
				listener.onPageSelected(position);
			}
		}

	}

}
