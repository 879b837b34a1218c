/*
 * Builds the second row of collage tools from grid_edit_layout2: doodle, border, frame, sticker
 * and text, each with its own sub-panel. Every button click first resets all panels and button
 * images through setLayout, then reopens the panel for the clicked button, so at most one panel
 * shows at a time. One Gallery serves frames, stickers, border patterns and fonts. Its view id
 * records which list is loaded, so onItemClick knows what a tap means. btnId remembers the last
 * mode and tells the shared colour picker whether its colour goes to the border background, the
 * selected text or the doodle view.
 */
package norvania.zenroren.editor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import zenroren.alat.FontAdapter;
import zenroren.alat.ImageAdapter;
import zenroren.alat.StaticItems;

import color.picker.ColorPickerDialog;

import com.norvania.perfecteditor.smartcamera.R;

import custom.classes.StickerView;
import custom.classes.TextSticker;

public class EditorLayout2 extends LinearLayout implements AdapterView.OnItemClickListener {

	Button doodle_bt, border_bt, frame_bt, sticker_bt, text_bt;
	Button paintcolor_bt, border_color, border_pattern, border_size, textadd_bt, textfont_bt, textcolor_bt, undo_bt;
	SeekBar paintSeek;
	private SeekBar borderSeek;
	RelativeLayout top_layout;
	HorizontalScrollView stickerlay;
	LinearLayout doodle_lay;
	StickerView stickerView;
	protected LinearLayout borderlay, borderseekLay;
	CharSequence editText;
	Gallery gallery;
	LinearLayout textlay;
	RelativeLayout parent;
	ImageAdapter adapter;
	FontAdapter fontadapter;
	/**
	 * Mode for the colour picker: 1 doodle, 2 border, 3 text, 4 paint colour, and 0 until one of
	 * those buttons is pressed. The border colour and text colour buttons don't set it, so they
	 * reuse whatever mode was set last.
	 */
	byte btnId = 0;
	Context con;
	public EditorLayout2(Context context) {
		// Leaves every field null and attaches no listeners; only the two-argument constructor
		// builds the tool row.
		super(context);
		
	}

	public EditorLayout2(Context context, RelativeLayout parent) {
		super(context);
		con = context;
		this.parent = parent;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Get the LinearLayout from res/layout/grid_edit_layout2.xml
		LinearLayout rl = (LinearLayout) inflater.inflate(
				R.layout.grid_edit_layout2, this, false);
		this.addView(rl);
		
		doodle_bt = (Button)this.findViewById(R.id.doodleid);
		border_bt = (Button)this.findViewById(R.id.borderid);
		frame_bt = (Button)this.findViewById(R.id.frameid);
		sticker_bt = (Button)this.findViewById(R.id.stickerid);
		text_bt = (Button)this.findViewById(R.id.textid);
		
		
		borderlay = (LinearLayout) this.findViewById(R.id.borderLay);
		doodle_lay = (LinearLayout) this.findViewById(R.id.doodleLay);
		
		textlay = (LinearLayout) this.findViewById(R.id.textLayout);
		
		
		borderlay = (LinearLayout) this.findViewById(R.id.borderLay);
		borderseekLay = (LinearLayout) this.findViewById(R.id.borderSeeklay);
		
		paintcolor_bt = (Button)findViewById(R.id.paintcolor);
		border_color = (Button)this.findViewById(R.id.bordercolor);
		border_pattern = (Button)this.findViewById(R.id.borderpattern);
		border_size = (Button)this.findViewById(R.id.bordersize);
		textcolor_bt = (Button)findViewById(R.id.textcolor);
		textadd_bt =(Button)this.findViewById(R.id.addtext);
		textfont_bt = (Button)this.findViewById(R.id.textfont);
		gallery = (Gallery)findViewById(R.id.gallery);
		gallery.setSpacing(10);
		gallery.setOnItemClickListener(this);
		paintSeek = (SeekBar)findViewById(R.id.paintsize);
		borderSeek =(SeekBar)findViewById(R.id.borderSeek);
		
		// Both bars run from 0 to a tenth of the display width, truncated; for defDisplayW 1080
		// that is 0 to 108.
		borderSeek.setMax((int)(StaticItems.defDisplayW*.1f));
		paintSeek.setMax((int)(StaticItems.defDisplayW*.1f));
		doodle_bt.setOnClickListener(clicklistener);
		border_bt.setOnClickListener(clicklistener);
		frame_bt.setOnClickListener(clicklistener);
		sticker_bt.setOnClickListener(clicklistener);
		text_bt.setOnClickListener(clicklistener);
		
		paintcolor_bt.setOnClickListener(clicklistener);
		border_color.setOnClickListener(clicklistener);
		border_pattern.setOnClickListener(clicklistener);
		border_size.setOnClickListener(clicklistener);
		
		textcolor_bt.setOnClickListener(clicklistener);
		textadd_bt.setOnClickListener(clicklistener);
		textfont_bt.setOnClickListener(clicklistener);
		
		paintSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seek) {
				
				// Paint size is read only when the finger lifts and never drops below 10; progress
				// 108 gives 118.
				StaticItems.paintSize = 10 + seek.getProgress();
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				
				
			}
		});
		
		borderSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
				
				// Unlike the paint bar, the border is applied on every progress change, whether
				// from the user or not. The + 1 keeps the thickness at 1 or more, so progress 0
				// gives 1.
				addLayout(progress + 1);
				
			}
		});
	}
	
	// Applies the border thickness to the grid that belongs to the selected layout number
	private void addLayout(int thickness) {
		// gridNo picks which of six grid views gets the thickness: 0 uses grid1, 1 to 6 grid2, 7
		// to 14 grid3, 15 to 23 grid4, 24 to 29 grid5 and 30 to 53 grid6. For example, gridNo 12
		// goes to grid3, and any other number changes nothing.
		switch (StaticItems.gridNo) {
		case 0:
			CollageEditorPage.grid1.thikness(thickness);
			break;

		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			CollageEditorPage.grid2.thikness(thickness);
			break;

		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			CollageEditorPage.grid3.thikness(thickness);
			break;

		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			CollageEditorPage.grid4.thikness(thickness);
			break;

		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
			CollageEditorPage.grid5.thikness(thickness);
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
			CollageEditorPage.grid6.thikness(thickness);
			break;
		default:
			break;
		}

	}
	
	OnClickListener clicklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Runs before the checks below so the previous panel closes and doodling stops; a
			// branch that needs painting sets isPaint back to true.
			setLayout();
			if (v == doodle_bt) {
				btnId = 1;
				StaticItems.isPaint = true;
				doodle_lay.setVisibility(View.VISIBLE);
				doodle_bt.setBackgroundResource(R.drawable.doodlepress);

			}
			if (v == border_bt) {
				btnId = 2;
				borderlay.setVisibility(View.VISIBLE);
				border_bt.setBackgroundResource(R.drawable.borderpress);

			}
			// The gallery id tells onItemClick which kind of item was picked
			if (v == frame_bt) {
				frame_bt.setBackgroundResource(R.drawable.framepress);
				gallery.setId(1);
				adapter = new ImageAdapter(con, 1,
						25);
				gallery.setAdapter(adapter);
				gallery.setVisibility(View.VISIBLE);
				
			}
			
			if (v == sticker_bt) {

				sticker_bt.setBackgroundResource(R.drawable.stickerpress);
				gallery.setId(2);
				adapter = new ImageAdapter(con,
						2, 40);
				gallery.setAdapter(adapter);
				gallery.setVisibility(View.VISIBLE);
				
				
			}
			if (v == text_bt) {
				text_bt.setBackgroundResource(R.drawable.fontpress);
				btnId = 3;
				
				textlay.setVisibility(View.VISIBLE);
				

			}
			
			if (v == paintcolor_bt) {

				btnId = 4;
				doodle_lay.setVisibility(View.VISIBLE);
				doodle_bt.setBackgroundResource(R.drawable.doodlepress);
				StaticItems.isPaint = true;
				// The picker applies its colour to the doodle view because btnId was just set to
				// 4.
				colorPicker();
				

			}
			
			if (v == border_color) {
				
				borderlay.setVisibility(View.VISIBLE);
				border_bt.setBackgroundResource(R.drawable.borderpress);
				// btnId is left as it was, so the chosen colour fills the border background only
				// if border was the last mode pressed.
				colorPicker();

			}
			if (v == border_pattern) {

				border_bt.setBackgroundResource(R.drawable.borderpress);
				gallery.setId(3);
				adapter = new ImageAdapter(con, 3,
						21);
				gallery.setAdapter(adapter);
				gallery.setVisibility(View.VISIBLE);

			}
			if (v == border_size) {
				borderseekLay.setVisibility(View.VISIBLE);
				border_bt.setBackgroundResource(R.drawable.borderpress);
			}
			if (v == textcolor_bt) {
				text_bt.setBackgroundResource(R.drawable.fontpress);
				textlay.setVisibility(View.VISIBLE);
				// Here too btnId is not set, so the colour reaches the selected text only while
				// btnId is still 3 from the text button.
				colorPicker();
			}
			if (v == textadd_bt) {
				
				text_bt.setBackgroundResource(R.drawable.fontpress);
				textlay.setVisibility(View.VISIBLE);
				textDialog();
				
				
			}
			if (v == textfont_bt) {

				text_bt.setBackgroundResource(R.drawable.fontpress);
				gallery.setId(4);
				fontadapter = new FontAdapter(con);
				gallery.setAdapter(fontadapter);
				gallery.setVisibility(View.VISIBLE);

			}
		}
	};
	
	/**
	 * Hides the gallery and all sub-panels and puts the unpressed image back on each main button;
	 * called at the start of every click.
	 */
	void setLayout() {
		StaticItems.isPaint = false;
		gallery.setVisibility(View.GONE);
		doodle_lay.setVisibility(View.GONE);
		borderlay.setVisibility(View.GONE);
		textlay.setVisibility(View.GONE);
		borderseekLay.setVisibility(View.GONE);
		doodle_bt.setBackgroundResource(R.drawable.doodle);
		border_bt.setBackgroundResource(R.drawable.border);
		frame_bt.setBackgroundResource(R.drawable.frame);
		sticker_bt.setBackgroundResource(R.drawable.sticker);
		text_bt.setBackgroundResource(R.drawable.font);
	}

	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
		// The gallery id set by the button that loaded it decides how pos is read; pos indexes the
		// array of the ImageAdapter built for that id.
		if (adapterView.getId() == 1) {
			CollageEditorPage.frameImageView.setBackgroundResource(adapter.imagesFrame[pos]);
		}
		else if(adapterView.getId() == 2)
		{
			// Each tap adds a new sticker view that fills the parent, so picking twice adds two
			// stickers.
			stickerView= new StickerView(con, adapter.imagesSticker[pos], parent);

			stickerView.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.MATCH_PARENT
					);
			parent.addView(stickerView, textParam);
			
		}
		else if (adapterView.getId() == 3) {
			// A pattern replaces the parent's background, including any colour set through the
			// border colour picker.
			parent.setBackgroundResource(adapter.imagesPatterns[pos]);

		}
		else if(adapterView.getId() == 4)
		{
			// Fonts apply only to the selected text, whose id is StaticItems.textid (none after it
			// is deleted). Position 0 loads font/font1.ttf, so the assets need one file per
			// gallery entry.
			TextSticker txtView = (TextSticker)parent.findViewById(StaticItems.textid);
			if(txtView != null)
			{
				Typeface f = Typeface.createFromAsset(con.getAssets(),"font/font"+String.valueOf(pos + 1)+".ttf");
				txtView.setTypeface(f);
				txtView.invalidate();
			}
		}
		
	}
	
	
	private void colorPicker(){
        
		// The dialog starts at the last chosen colour, and the alpha slider lets that colour carry
		// transparency.
		final ColorPickerDialog d = new ColorPickerDialog(con, StaticItems.color);
		d.setAlphaSliderVisible(true);
		
		d.setButton(ColorPickerDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
		        

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// The colour is stored before the mode check, so it becomes the starting
					// colour next time even when no target matches the mode.
					StaticItems.color = d.getColor();
					if(btnId ==  2) {
						parent.setBackgroundColor(StaticItems.color);
					}
					else if(btnId == 3) {
							// The colour goes to the text whose id is StaticItems.textid; if no
							// such view is in the parent, nothing changes.
							TextSticker txtView = (TextSticker)parent.findViewById(StaticItems.textid);
							if(txtView != null) {
				
									txtView.setTextColor(StaticItems.color);
									txtView.invalidate();
									
								}
						}
					else if(btnId == 4)
					{
						// For painting, the colour is only stored in StaticItems.color and the
						// doodle view is redrawn.
						CollageEditorPage.myview.invalidate();
					}
					}
				});
		
			// Cancel leaves StaticItems.color and every target unchanged.
			d.setButton(ColorPickerDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
					}
			    });
			d.show(); 
	}
	 
	@SuppressLint("InlinedApi")
	public void textDialog()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(con,
	            android.R.style.Theme_DeviceDefault_Light_Dialog));
				
				// Setting Dialog Title
				alertDialog.setTitle("Enter the text..");
				
				
				// Setting Icon to Dialog
				alertDialog.setIcon(android.R.drawable.ic_menu_edit);
				
				// Not cancelable, so the back key or a touch outside cannot close it; only its
				// buttons do.
				alertDialog.setCancelable(false);
				
				final EditText edit = new EditText(con);
				edit.setHint("Add text...");
				edit.setHintTextColor(Color.LTGRAY);
				edit.setTextColor(Color.DKGRAY);
				edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				edit.setSingleLine(true);
				alertDialog.setView(edit);
				
				alertDialog.setPositiveButton("Add Text", new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	dialog.cancel();
				            	// matches("") is true only for an empty string, so text made of
				            	// spaces still becomes a sticker.
				            	if(!edit.getText().toString().matches(""))
				            	{            		
				            		TextSticker textSticker = new TextSticker(con, parent,edit.getText().toString());
				            			
				            		textSticker.setSingleLine();
				            		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				            				LinearLayout.LayoutParams.MATCH_PARENT,
											LinearLayout.LayoutParams.MATCH_PARENT
											);
				            		
				            		// Hide the selection frame of the previously selected text
				            		if(StaticItems.textid != 0 && StaticItems.textid != textSticker.getId()) 
				            		{
				            			TextSticker txtView = (TextSticker)parent.findViewById(StaticItems.textid);
				            			if(txtView != null)
				            			{
				            				txtView.draw = false;
				            				txtView.invalidate();
				            			}
				            			
				            		}
				            		// textid is raised before use, so each new text gets the next
				            		// id and becomes the selected one; the checks elsewhere treat
				            		// textid 0 as no selection.
				            		StaticItems.textid ++;
				            		StaticItems.noOfTextView ++;
									textSticker.setId(StaticItems.textid);
									// New text always starts in font1 and red; the font gallery
									// can change the font afterwards.
									Typeface f = Typeface.createFromAsset(con.getAssets(),"font/font"+String.valueOf(1)+".ttf");
									textSticker.setTypeface(f);
		  				            
									textSticker.setTextColor(Color.RED);
									// Added at the full size of the parent, like stickers.
									parent.addView(textSticker, textParam);
									parent.invalidate();
								}
				           
				            }
				                
				        });
				
				
				// Cancel adds nothing and leaves textid unchanged.
				alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            }
		        });
				
				 
		        // Showing Alert Message
		        alertDialog.show();
	}
	
}
