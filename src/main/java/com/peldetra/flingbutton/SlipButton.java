/*
 * Draws an on/off slide switch from three bitmaps and turns touch drags into a checked state.
 * During a drag, onTouch stores the finger's X in nowMoveX, and on release it decides checked;
 * every handled touch calls invalidate. onDraw then picks the background from nowMoveX and places
 * the knob, either following the finger or resting at one end. A listener set through
 * setOnChangedListener is told only when a release changes the state.
 */
package com.peldetra.flingbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peldetra.R;

public class SlipButton extends View implements View.OnTouchListener {
	private boolean enabled = true;
	/**
	 * Btn_On is the knob's rest spot at the left edge (unchecked), and Btn_Off is its rest spot at
	 * the right edge of the off background (checked); only their left edges are read when drawing.
	 */
	private Rect Btn_On, Btn_Off;
	private String key;
	private boolean hasL = false;
	private SlipListener listener;
	private Bitmap bg_on, bg_off, slip_btn;
	
	private Context context;
	
	/**下次绘制时是否将滑块置于80dp处.*/
	public boolean fling = false;	
	
	/**是否选中.*/
	public boolean checked = false;
	
	/**是否正在拖动.*/
	private boolean btnMove = false;
	
	/**按住X坐标.*/
	public float DownMoveX = (float) 0;
	
	/**移动中，实时的X坐标.*/
	public float nowMoveX = (float) 0;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	@Override
	public void setEnabled(boolean enabled) {
		if (enabled) {
			this.enabled = true;
		} else
			this.enabled = false;
	}

	private void init(Context context) {
		this.context = context;
		// 载入图片资源
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.slip_bg_on);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.slip_bg_off);
		slip_btn = BitmapFactory.decodeResource(getResources(), R.drawable.slip_btn);

		// 获得需要使用的参数
		// 按钮区域
		Btn_On = new Rect(0, 0, slip_btn.getWidth(), slip_btn.getHeight());
		Btn_Off = new Rect(bg_off.getWidth() - slip_btn.getWidth(), 0, bg_off.getWidth(), slip_btn.getHeight());
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x;
		
		// A pending fling moves nowMoveX to 80dp once and is then cleared, so later draws follow
		// touches again.
		if (fling) {
			nowMoveX = SlipButton.dp2px(context, 80);
			fling = false;
		}
		
		// 附上背景
		if (nowMoveX < (bg_on.getWidth() / 2)) {
			canvas.drawBitmap(bg_off, matrix, paint);// 画出关闭时的背景
			
		} else {
			canvas.drawBitmap(bg_on, matrix, paint);// 画出打开时的背景
		}
		if (btnMove) {
			if (nowMoveX >= bg_on.getWidth()) {
				// Past the right edge the knob is centred on that edge; the clamp below then pulls
				// it back inside.
				x = bg_on.getWidth() - slip_btn.getWidth() / 2;// 减去1/2的滑块宽度
			} else {
				x = nowMoveX - slip_btn.getWidth() / 2;
			}
		} else {
			if (checked) {
				x = Btn_Off.left;
			} else {
				x = Btn_On.left;
			}
		}
		
		
		// The clamp keeps the whole knob inside the background: with a 100px background and a 40px
		// knob, x stays within 0..60.
		if (x < 0){
			x = 0;
		} else if (x > bg_on.getWidth() - slip_btn.getWidth()){
			x = bg_on.getWidth() - slip_btn.getWidth();
		}
		
		canvas.drawBitmap(slip_btn, x, 0, paint);// 画出滑块

	}
	
	/** 设置状态改变的监听器，key随通知一起传回. */
	public void setOnChangedListener(String key, SlipListener listener) {
		this.key = key;
		this.listener = listener;
		hasL = true;
	}

	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 80dp at density 1.5 gives 80*1.5+0.5 = 120.5, which
		// truncates to 120.
		return (int) (dp * scale + 0.5f);
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (enabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				nowMoveX = event.getX();
				break;
			case MotionEvent.ACTION_DOWN:
				// A press outside the background bitmap's bounds returns false without starting a
				// drag or redrawing.
				if (event.getX() > bg_on.getWidth() || event.getY() > bg_on.getHeight())
					return false;
				btnMove = true;
				DownMoveX = event.getX();
				nowMoveX = DownMoveX;
				break;
			case MotionEvent.ACTION_UP:
				btnMove = false;

				boolean MChecked = checked;

				// The release point alone sets the state: at or past half the background width
				// means checked, wherever the drag began.
				if (event.getX() >= bg_on.getWidth() / 2) {
					checked = true;
				} else {
					checked = false;
				}

				// 状态改变时才通知监听器
				if (hasL && MChecked != checked) {
					listener.onChanged(key, checked);
				}
				break;
			}
			
			invalidate();
			
			return true;
		}
		
		// While disabled, touches are declined and nothing redraws.
		return false;
		
	}

}
