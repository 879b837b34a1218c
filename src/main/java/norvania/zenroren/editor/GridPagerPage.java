/*
 * Lets the user pick a collage layout from six grid pages laid side by side in a scroller, with
 * six dots marking the page in view. onCreate loads a banner ad, stores the screen size in
 * StaticItems, sizes the margins from it and gives each grid a numbered adapter with a shared
 * click handler. A scroll listener turns the scroll offset into a page index for onScreenChange,
 * which lights one dot. A click stores a layout number in StaticItems.gridNo and replaces this
 * screen with the collage editor.
 */
package norvania.zenroren.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import zenroren.alat.GridAdapter;
import zenroren.alat.StaticItems;

import com.norvania.perfecteditor.smartcamera.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GridPagerPage extends Activity implements AdapterView.OnItemClickListener
{
	/**
	 * These are static so that the static onScreenChange can reach them; onCreate sets them, so it
	 * must run before any call.
	 */
	static ImageView im1,im2,im3,im4,im5,im6;
		
	private GridView gridView1,gridView2,gridView3,gridView4,gridView5,gridView6;
	private RelativeLayout pager;
	
	private void initAd()
	{
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_collage);		
		
		initAd();
		
		final DisplayMetrics metrics=getResources().getDisplayMetrics();
		// TextSticker reads the stored width for its text size.
		StaticItems.defDisplayH=metrics.heightPixels;
		StaticItems.defDisplayW=metrics.widthPixels;
		
		pager=(RelativeLayout)findViewById(R.id.pager);
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) pager.getLayoutParams();
		// Margins scale with screen height; for example, 1920 pixels gives a top margin of 518.
		params.topMargin=(int)(StaticItems.defDisplayH*0.27f);
				
		LinearLayout dot=(LinearLayout)findViewById(R.id.bottom);	
		RelativeLayout.LayoutParams dotParams=(RelativeLayout.LayoutParams) dot.getLayoutParams();
		// At 1920 pixels this bottom margin is 230.
		dotParams.bottomMargin=(int)(StaticItems.defDisplayH*0.12f);
		
		
		gridView1 = (GridView) findViewById(R.id.grid_view1);
		gridView2 = (GridView) findViewById(R.id.grid_view2);
		gridView3 = (GridView) findViewById(R.id.grid_view3);
		gridView4 = (GridView) findViewById(R.id.grid_view4);
		gridView5 = (GridView) findViewById(R.id.grid_view5);
		gridView6 = (GridView) findViewById(R.id.grid_view6);
		
		im1=(ImageView)findViewById(R.id.select1);
		im2=(ImageView)findViewById(R.id.select2);
		im3=(ImageView)findViewById(R.id.select3);
		im4=(ImageView)findViewById(R.id.select4);
		im5=(ImageView)findViewById(R.id.select5);
		im6=(ImageView)findViewById(R.id.select6);	
		
		// Each adapter is told its page number. All six grids share this activity's click handler,
		// which tells them apart by view id.
		gridView1.setAdapter(new GridAdapter(this,1));
		gridView2.setAdapter(new GridAdapter(this,2));
		gridView3.setAdapter(new GridAdapter(this,3));
		gridView4.setAdapter(new GridAdapter(this,4));
		gridView5.setAdapter(new GridAdapter(this,5));
		gridView6.setAdapter(new GridAdapter(this,6));
		
		gridView1.setOnItemClickListener(this);
		gridView2.setOnItemClickListener(this);
		gridView3.setOnItemClickListener(this);
		gridView4.setOnItemClickListener(this);
		gridView5.setOnItemClickListener(this);
		gridView6.setOnItemClickListener(this);
		
		// The six grids stand side by side in the scroller that is pager's only child, a page wide
		// each. The page nearest its left edge gets the dot.
		final View scroller = pager.getChildAt(0);
		scroller.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// Before layout the width is 0 and no index is computed. For example, pages 1080
				// wide and scrollX 1700 give 1.57, which rounds to page 2 and lights the third
				// dot.
				if (gridView1.getWidth() > 0) onScreenChange(Math.round(scroller.getScrollX() / (float) gridView1.getWidth()));
			}
		});
	}

	
	
	
	/**
	 * Clears all six dots before lighting one; a number outside 0 to 5 leaves every dot plain.
	 */
	public static void onScreenChange(int num)
	{
		im1.setBackgroundResource(R.drawable.dot_normal);
		im2.setBackgroundResource(R.drawable.dot_normal);
		im3.setBackgroundResource(R.drawable.dot_normal);
		im4.setBackgroundResource(R.drawable.dot_normal);
		im5.setBackgroundResource(R.drawable.dot_normal);
		im6.setBackgroundResource(R.drawable.dot_normal);
		
		switch(num)
		{
		case 0: 
			im1.setBackgroundResource(R.drawable.dot_active);
			
			break;
		case 1:
			im2.setBackgroundResource(R.drawable.dot_active);
			
			break;
		case 2:
			im3.setBackgroundResource(R.drawable.dot_active);
			
			break;
		case 3:
			im4.setBackgroundResource(R.drawable.dot_active);
			
			break;
		case 4:
			im5.setBackgroundResource(R.drawable.dot_active);
			
			break;
		case 5:
			im6.setBackgroundResource(R.drawable.dot_active);
			
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		// Layout numbers step by nine per grid; for example, position 4 in the third grid gives
		// 22.
		if(parent.getId()==R.id.grid_view1)StaticItems.gridNo=pos;
		if(parent.getId()==R.id.grid_view2)StaticItems.gridNo=	pos+9;
		if(parent.getId()==R.id.grid_view3)StaticItems.gridNo=	pos+18;
		if(parent.getId()==R.id.grid_view4)StaticItems.gridNo=	pos+27;
		if(parent.getId()==R.id.grid_view5)StaticItems.gridNo=	pos+36;
		if(parent.getId()==R.id.grid_view6)StaticItems.gridNo=	pos+45;
		
				// finish removes this picker from the back stack, so going back from the editor
				// skips it.
				Intent i=new Intent(this,CollageEditorPage.class);					
				startActivity(i);	
				finish();
	}	

	
	
	@Override
	public void onBackPressed() {
				
		finish();
	}

	
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
}
