/*
 * Shows a list of Trophy prizes with name, exchange window, coin price, struck-through original
 * price, stock, description and image. For each row it decides whether the exchange button or a
 * not-enough-coins label appears. The decision compares the user's coin balance, given at
 * construction, with the prize's score, and compares the current time with the prize's start and
 * end times. An exchange button shown inside the window gets a NoFeatureClickListener.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.utils.DateUtil;

import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class TrophyAdapter extends BaseAdapter {

	Context context;

	private List items;
	
	/**
	 * The user's coin balance, fixed at construction; each row compares it with that prize's
	 * score.
	 */
	private int userScore;
	public TrophyAdapter(Context context, List items,int userScore) {
		this.context = context;
		this.items = items;
		this.userScore = userScore;
	}

	@Override
	public int getCount() {
		if(items != null && items.size() > 0) return items.size();
		else return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each row starts
		// with the layout's default visibility and no click listener.
		convertView = LayoutInflater.from(context).inflate(R.layout.trophy_item, null);
		AsynImageView imageView = (AsynImageView) convertView.findViewById(R.id.trophy_image_iv);
		TextView trophyNameView = (TextView) convertView.findViewById(R.id.trophy_name_tv);//奖品名称
		TextView endTimeView = (TextView) convertView.findViewById(R.id.trophy_endtime_tv);//兑换时间段
		TextView scoreView = (TextView) convertView.findViewById(R.id.trophy_score_tv);//奖品所需学宝币
		TextView orginPriceView = (TextView) convertView.findViewById(R.id.trophy_price_tv); //原价
		// ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags and draws the original
		// price struck through.
		orginPriceView.getPaint().setFlags(orginPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
		TextView stockView = (TextView) convertView.findViewById(R.id.trophy_recount_tv);//库存
		TextView exchangeView = (TextView) convertView.findViewById(R.id.trophy_exchange_tv); //兑换
		TextView noScoreView = (TextView) convertView.findViewById(R.id.trophy_scoreless_tv); //学宝币不足
		TextView trophyDescView = (TextView) convertView.findViewById(R.id.trophy_detail_tv); //奖品描述
		
		try{
			trophyNameView.setText(((Trophy)items.get(position)).getTitle());
			endTimeView.setText("兑换时间: "+((Trophy)items.get(position)).getStartTime()+"至"+((Trophy)items.get(position)).getEndTime());
			orginPriceView.setText("￥"+((Trophy)items.get(position)).getPrice());
			scoreView.setText(((Trophy)items.get(position)).getScore()+"学宝币");
			trophyDescView.setText(((Trophy)items.get(position)).getDetail());
			
			// DateUtil.parseMillis turns the window bounds into epoch milliseconds so they can be
			// compared with the current time.
			long limitStartMillis = DateUtil.parseMillis(((Trophy)items.get(position)).getStartTime(), "yyyy-MM-dd HH:mm");
			long limitEndMillis = DateUtil.parseMillis(((Trophy)items.get(position)).getEndTime(), "yyyy-MM-dd HH:mm");
			long currentMillis  = System.currentTimeMillis();
			// With a null or empty score neither visibility is set here, so the layout defaults
			// stay. A non-numeric score throws NumberFormatException, which the catch below
			// absorbs, leaving the stock text and the image unset.
			if(((Trophy)items.get(position)).getScore() != null && !((Trophy)items.get(position)).getScore().toString().equals("")){
				int requiredScore   = Integer.parseInt(((Trophy)items.get(position)).getScore());
				// For example, with a balance of 50 and a score of 80, the exchange button is
				// hidden and the not-enough label is shown; with a score of 30, the button is
				// shown.
				if(userScore < requiredScore){
					exchangeView.setVisibility(View.GONE);
					noScoreView.setVisibility(View.VISIBLE);
				}else{
					exchangeView.setVisibility(View.VISIBLE);
					noScoreView.setVisibility(View.GONE);
					// The button starts with the disabled background and switches to the active
					// background and click handler only while the current time lies inside the
					// window, inclusive at both ends.
					exchangeView.setBackgroundResource(R.drawable.sign_unable_btn);
					if(currentMillis >= limitStartMillis && currentMillis <= limitEndMillis){
							exchangeView.setBackgroundResource(R.drawable.sign_btn);
							exchangeView.setOnClickListener(new NoFeatureClickListener(this));
					}else{
						exchangeView.setBackgroundResource(R.drawable.sign_unable_btn);
					}
				}
			}
			
			
			
			stockView.setText("库存:"+((Trophy)items.get(position)).getStock()+"个");

			// The image path is appended to a fixed server prefix and loaded by AsynImageView.
			String imagePath = "http://www.school.example:8086/mobile/"+((Trophy)items.get(position)).getImagePath();
			imageView.setImageUrl(imagePath);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return convertView;
	}


}
