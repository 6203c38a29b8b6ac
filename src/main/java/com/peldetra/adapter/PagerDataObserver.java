/*
 * Relays change and invalidation notifications from an observed data set to the cycle adapter,
 * which then refreshes its pages.
 */
package com.peldetra.adapter;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {
		
		final CycleViewPager.CycleAdapter pager;
		
		public PagerDataObserver(CycleViewPager.CycleAdapter pager) {
			this.pager = pager;
		}

		@Override
		public void onChanged() {
			pager.refreshPages();
		}

		@Override
		public void onInvalidated() {
			// Invalidation gets the same page refresh as a content change.
			pager.refreshPages();
		}
	}
