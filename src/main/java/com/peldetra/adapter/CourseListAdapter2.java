/*
 * Renders course rows from a list of ClassInfo: text fields, a new badge, a price block, a rebate
 * tag, one of two action icons, and a logo loaded by Glide. getView recycles rows through a
 * CourseViewHolder kept in the view tag. It sets visibility in both branches of each check,
 * because a recycled row keeps whatever the last course left on it. Click listeners reach the
 * context and the UserPrefs session through package-visible fields. The whole bind sits in one try
 * block, so a row whose strings fail to parse is left partly drawn instead of crashing the list.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldetra.R;
import com.peldetra.model.ClassInfo;
import com.peldetra.utils.UserPrefs;

import java.text.DecimalFormat;
import java.util.List;

import kankan.wheel.widget.AsynImageView;

public class CourseListAdapter2 extends BaseImageAdapter {
  
  /**
   * Raw list; each element is cast to ClassInfo in getView.
   */
  private List courses;
  private LayoutInflater inflater;
  /**
   * Package-visible so the row click listeners can start activities and check login state.
   */
  Context context;
  UserPrefs session;

  public CourseListAdapter2(Context context, List courses, ListView lv) {
    this.context = context;
    this.courses = courses;
    this.session = new UserPrefs(this.context);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // A null or empty list gives zero rows.
    if (this.courses == null || this.courses.size() <= 0) {
      return 0;
    }
    return this.courses.size();
  }

  @Override
  public Object getItem(int position) {
    return courses.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CourseViewHolder holder = null;
    if (convertView == null) {
      holder = new CourseViewHolder();
      convertView = inflater.inflate(R.layout.courses_item, null);

      holder.logoView = (AsynImageView) convertView.findViewById(R.id.coureses_logo);
      holder.newIcon = (ImageView) convertView.findViewById(R.id.new_iv);
      holder.nameView = (TextView) convertView.findViewById(R.id.coureses_name);
      holder.areaView = (TextView) convertView.findViewById(R.id.coureses_area);
      holder.priceMarkerView = (TextView) convertView.findViewById(R.id.price_marker_tv);
      holder.favorablePriceView = (TextView) convertView
          .findViewById(R.id.favorable_price_tv);
      holder.beforePriceView = (TextView) convertView.findViewById(R.id.before_price_tv);
      holder.discountView = (TextView) convertView.findViewById(R.id.discount_tv);
      holder.reserveIcon = (ImageView) convertView.findViewById(R.id.yuding_rl);
      holder.enrollIcon = (ImageView) convertView.findViewById(R.id.baoming_rl);
      holder.rebateLayout = (LinearLayout) convertView.findViewById(R.id.fanxian_ll);
      holder.rebateText = (TextView) convertView.findViewById(R.id.fanxian_tv);
      holder.totalClassView = (TextView) convertView.findViewById(R.id.total_class_tv);
      convertView.setTag(holder);
    } else {
      holder = (CourseViewHolder) convertView.getTag();
    }   
    
    try {
      final ClassInfo course = (ClassInfo) courses.get(position);
      // Bound first, so a recycled row whose numbers fail to parse still opens its own course.
      holder.enrollIcon.setOnClickListener(new CourseItemClickListener(this, course));
      holder.reserveIcon.setOnClickListener(new CourseEnrollClickListener2(this, course));
      holder.nameView.setText(course.getName());
      holder.areaView.setText(course.getArea());
      holder.totalClassView.setText("总课时：" + course.getTotalClassHours());
      
      // getIsNew must not be null. A null here throws, which skips the rest of the bind and leaves
      // the old row's price and buttons showing.
      if (course.getIsNew().equals("1")) {
        holder.newIcon.setVisibility(View.VISIBLE);
      } else {
        holder.newIcon.setVisibility(View.GONE);
      }
      
      String tuanCurrentPrice = course.getCurrentPrice();
      String tuanBeforePrice = course.getBeforePrice();
      String priceDescription = course.getPriceDescription();
      
      // The sale branch needs a current price that parses above zero. Because && short-circuits,
      // parseFloat is reached only for non-empty strings. A current price of "0" falls through to
      // the else branch.
      if (tuanCurrentPrice != null && !tuanCurrentPrice.equals("")&& Float.parseFloat(tuanCurrentPrice) > 0) {
        double currentPrice = Double.parseDouble(tuanCurrentPrice);
        // The original price is parsed as well. An empty or non-numeric original price throws here
        // and ends the bind.
        double beforePrice = Double.parseDouble(tuanBeforePrice);
        holder.beforePriceView.setVisibility(View.VISIBLE);
        holder.priceMarkerView.setVisibility(View.VISIBLE);
        holder.favorablePriceView.setText(tuanCurrentPrice);
        holder.favorablePriceView.setTextColor(context.getResources().getColor(
            R.color.common_list_current_price));
        holder.favorablePriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
                context.getResources().getInteger(R.integer.common_list_current_price));
        holder.beforePriceView.setText("￥" + course.getBeforePrice());
        // The bitwise OR keeps the paint's existing flags and adds strike-through.
        holder.beforePriceView.getPaint().setFlags(holder.beforePriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount is expressed in tenths: a current price of 68 over an original of 80 gives
        // 0.85 × 10 = 8.5, shown as "/ 8.5折". The "0.0" pattern keeps one decimal. An original
        // price of 0 gives Infinity, which the ≥ 10 test hides.
        double discount = (currentPrice / beforePrice) * 10;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");// 保留一位小数
        String discountFormate = decimalFormat.format(discount);

        //折扣不低于10折或者低于0.1折时不显示
        if (discount >= 10 || discount < 0.1) {
          holder.discountView.setVisibility(View.GONE);
        } else {
          holder.discountView.setVisibility(View.VISIBLE);
          holder.discountView.setText("/ " + discountFormate + "折");
        }
      } else {
        // With no sale, the struck-through price and the discount are hidden, so a recycled row
        // does not show another course's values.
        holder.beforePriceView.setVisibility(View.GONE);
        holder.discountView.setVisibility(View.GONE);
        
        // Falls back first to the original price, shown as the main price in the highlight style.
        // When that is also missing or not positive, it falls back to the free-text description in
        // the area colour and description size.
        if (tuanBeforePrice != null && !tuanBeforePrice.equals("") && Float.parseFloat(tuanBeforePrice) > 0) {
          // 原价>0显示原价
          holder.priceMarkerView.setVisibility(View.VISIBLE);
          holder.favorablePriceView.setText(tuanBeforePrice);
          holder.favorablePriceView.setTextColor(context.getResources().getColor(
              R.color.common_list_current_price));
          holder.favorablePriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
                  context.getResources().getInteger(R.integer.common_list_current_price));
        } else {
          // 原价为空或不大于0时显示描述
          holder.priceMarkerView.setVisibility(View.GONE);
          holder.favorablePriceView.setText(priceDescription);
          holder.favorablePriceView.setTextColor(context.getResources().getColor(
              R.color.common_list_area));
          holder.favorablePriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
                  context.getResources().getInteger(R.integer.common_list_current_price_desc));
        }
      }

      // The rebate appears only when it parses above zero. A non-numeric rebate throws and ends
      // the bind at this point.
      if (course.getRebate() != null && !course.getRebate().equals("") && Double.parseDouble(course.getRebate()) > 0) {
        holder.rebateLayout.setVisibility(View.VISIBLE);
        holder.rebateText.setText("返" + course.getRebate());
      } else {
        holder.rebateLayout.setVisibility(View.GONE);
      }
      
      // When canEnroll is "1", the enroll icon shows, with one of two images chosen by isOnline,
      // and reserve is hidden. Otherwise, when canReserve is "1", only reserve shows. Failing
      // both, the enroll icon is INVISIBLE, which keeps its space in the layout, and reserve is
      // GONE.
      if (course.getCanEnroll().equals("1")) {
        holder.enrollIcon.setVisibility(View.VISIBLE);
        if (course.getIsOnline().equals("1")) {
          holder.enrollIcon.setImageResource(R.drawable.baoming_online);
        } else {
          holder.enrollIcon.setImageResource(R.drawable.baoming_xiaoqu);
        }
        holder.reserveIcon.setVisibility(View.GONE);
      } else {
        if (course.getCanReserve().equals("1")) {
          holder.enrollIcon.setVisibility(View.GONE);
          holder.reserveIcon.setVisibility(View.VISIBLE);
        } else {
          holder.enrollIcon.setVisibility(View.INVISIBLE);
          holder.reserveIcon.setVisibility(View.GONE);
        }
      }        
      
      // Logo paths are relative, so the server's app base is put in front. Glide shows the icon
      // drawable while loading and on failure, and it replaces any earlier request on the recycled
      // ImageView.
      String newUrl = "http://www.courses.example:8086/app/" + course.getLogoUrl();
      Glide.with(context).load(newUrl)
            .placeholder(R.drawable.icon).error(R.drawable.icon).into(holder.logoView);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return convertView;
  }

  /**
   * Caches the row's views so recycled rows skip findViewById.
   */
  class CourseViewHolder {
    AsynImageView logoView;
    ImageView newIcon;
    TextView nameView;
    TextView areaView;
    TextView priceMarkerView;
    TextView favorablePriceView;
    TextView beforePriceView;
    TextView discountView;
    ImageView reserveIcon;
    ImageView enrollIcon;
    LinearLayout rebateLayout;
    TextView rebateText;
    TextView totalClassView;
  }
}
