/*
 * Converts land areas between traditional units and square metres or hectares on one screen, with
 * three modes picked from the options menu. The integer field mode, set by onOptionsItemSelected,
 * decides what the convert button's click handler does. Mode 0 adds the six unit fields up into
 * square metres and hectares. Mode 1 breaks an area given in m² or ha down into units, largest
 * first. Mode 3 only shows a third layout and hides the button. onCreate binds every view before
 * the listeners and the menu handler use them, and it starts the banner ad whose lifecycle the
 * pause, resume and destroy overrides pass on.
 */
package nms.convertidordequarterades;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity
{
	private Button convertir;
	private CheckBox check_jovades;
	private TextView resultat;
	private EditText txt_jovades;
	private EditText txt_quarterades;
	private EditText txt_quartons;
	private EditText txt_horts;
	private EditText txt_destres;
	private EditText txt_pams;
	private EditText txt_m2;
	private EditText txt_ha;
	private AdView adView;
	private TableLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	/**
	 * Starts at 0, the adding mode whose title onCreate sets. The values assigned are 0, 1 and 3,
	 * and the click handler acts only on 0 and 1.
	 */
	private int mode = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);	
		setTitle(R.string.mode1);
		
		convertir = findViewById(R.id.convertir);
		check_jovades = findViewById(R.id.check_jovades);
		resultat = findViewById(R.id.resultat);
		txt_jovades = findViewById(R.id.txt_jovades);
		txt_quarterades = findViewById(R.id.txt_quarterades);
		txt_quartons = findViewById(R.id.txt_quartons);
		txt_horts = findViewById(R.id.txt_horts);
		txt_destres = findViewById(R.id.txt_destres);
		txt_pams = findViewById(R.id.txt_pams);
		txt_m2 = findViewById(R.id.txt_m2);
		txt_ha = findViewById(R.id.txt_ha);
		layout1 = findViewById(R.id.layoutmode1);
		layout2 = findViewById(R.id.layoutmode2);
		layout3 = findViewById(R.id.layoutmode3);

		// Focusing either the m² field or the hectare field clears the other, so mode 1 reads a
		// single fresh source. If both still hold text, the click handler uses m².
		txt_m2.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
					txt_ha.setText("");
			}
		});
		txt_ha.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
					txt_m2.setText("");
			}
		});
		
		convertir.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				if(mode == 0) // mode1
				{
					// Each filled field adds its whole-number count times that unit's size in m²,
					// and empty fields are skipped. For example, 1 quarterada and 2 horts give
					// 7103 + 887.88 = 7990.88 m², shown as 0.80 hectàrees.
					float metrescon = 0;
					
					if(txt_jovades.getText().length() > 0)
						metrescon += Integer.parseInt(txt_jovades.getText().toString()) * 113648;
					if(txt_quarterades.getText().length() > 0)
						metrescon += Integer.parseInt(txt_quarterades.getText().toString()) * 7103;
					if(txt_quartons.getText().length() > 0)
						metrescon += Integer.parseInt(txt_quartons.getText().toString()) * 1775.75f;
					if(txt_horts.getText().length() > 0)
						metrescon += Integer.parseInt(txt_horts.getText().toString()) * 443.94f;
					if(txt_destres.getText().length() > 0)
						metrescon += Integer.parseInt(txt_destres.getText().toString()) * 17.76f;
					if(txt_pams.getText().length() > 0)
						metrescon += Integer.parseInt(txt_pams.getText().toString()) * 0.85f;
					
					// Both values are rounded to two decimals in the default locale, and a
					// trailing ",00" is removed so that a whole result such as 7103,00 reads 7103.
					resultat.setText(String.format("%.2f", metrescon).replace(",00", "") + " m\u00b2\n\n" + String.format("%.2f", metrescon/10000).replace(",00", "") + " hectàrees");
				}
				else if(mode == 1) // mode2
				{
					String res = "";
					float metres = 0;
					
					try
					{
						if(txt_m2.getText().length() > 0)
							metres = Float.parseFloat(txt_m2.getText().toString());
						else if(txt_ha.getText().length() > 0)
							metres = Float.parseFloat(txt_ha.getText().toString()) * 10000;
					}
					catch(NumberFormatException e)
					{
						// Text that is no number, such as a lone ".", counts as missing input.
					}
						
					// Zero, negative or unparsable input leaves res empty, so pressing the button
					// clears the result box.
					if(metres > 0)
					{
						// Jovades are taken out only when the box is checked. Otherwise their area
						// falls through to quarterades, so two jovades become 32 quarterades,
						// because 113648 is exactly 16 × 7103.
						if(check_jovades.isChecked()) // jovades
						{				
							float jovades = metres / 113648;
							
							if(jovades >= 1)
							{
								res = res.concat((int) Math.floor(jovades) + " Jovades\n");
								metres %= 113648;
							}
						}
						
						// Each step takes the whole count of the next smaller unit and keeps only
						// the remainder through %=. For 8000 m² with the box unchecked, this gives
						// 1 quarterada with 897 left, no quartons, 2 horts with 9.12 left, no
						// destres, and 10 pams with about 0.62 m² left.
						float quarterada = metres / 7103;
						if(quarterada >= 1)
						{			
							res = res.concat((int) Math.floor(quarterada) + "   Quarterades\n");
							metres %= 7103;
						}
					
						float quart = metres / 1775.75f;
						if(quart >= 1)
						{
							res = res.concat((int) Math.floor(quart) + "   Quartons\n");
							metres %= 1775.75f;
						}
					
						float hort = metres / 443.94f;
						if(hort >= 1)
						{
							res = res.concat((int) Math.floor(hort) + "   Horts\n");
							metres %= 443.94f;
						}
					
						float destre = metres / 17.76f;
						if(destre >= 1)
						{
							res = res.concat((int) Math.floor(destre) + "   Destres quadrats\n");
							metres %= 17.76f;
						}
					
						float pam = metres / 0.85f;
						if(pam >= 1)
						{
							res = res.concat((int) Math.floor(pam) + "   Pams quadrats\n");
							metres %= 0.85f;
						}
					
						// Any area smaller than one pam is reported as leftover square metres.
						res = res.concat(String.format("%.2f", metres) + "  m\u00b2 restants");
					}
					
					resultat.setText(res);
				}
				
			    // Hides the keyboard after every press so the result is not covered.
			    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		
		// Ad requests from the listed device ids get test ads. The configuration is set after
		// initialization and before the banner's first load.
		List<String> testDeviceIds = Arrays.asList("98D16F59C364F2EBCDD4931EFC11D96D", "DF541E8BB7A444DF59ECBBDBF1D49C35", "94533129A18C114DB146698991F78501");
		MobileAds.initialize(this);
		RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();
		
		if(id == R.id.mode1)
		{
			// Switching to mode 0 clears the six unit inputs and the result, and gives the result
			// three lines.
			mode = 0;
			
			txt_jovades.setText("");
			txt_quartons.setText("");
			txt_quarterades.setText("");
			txt_horts.setText("");
			txt_destres.setText("");
			txt_pams.setText("");
			resultat.setVisibility(View.VISIBLE);
			resultat.setText("");
			resultat.setMinLines(3);
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.GONE);
			setTitle(R.string.mode1);
			convertir.setVisibility(View.VISIBLE);
			((InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(layout1.getWindowToken(), 0);

			return true;
		}
		else if(id == R.id.mode2)
		{
			// Mode 1 clears the m² input and the result, and reserves nine lines for the
			// breakdown.
			mode = 1;
			
			txt_m2.setText("");
			resultat.setVisibility(View.VISIBLE);
			resultat.setText("");
			resultat.setMinLines(9);
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.VISIBLE);
			layout3.setVisibility(View.GONE);
			setTitle(R.string.mode2);
			convertir.setVisibility(View.VISIBLE);
			((InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(layout2.getWindowToken(), 0);

			return true;
		}
		else if(id == R.id.mode3)
		{
			// Mode 3 hides the result and the convert button, so the click handler cannot run in
			// this mode.
			mode = 3;
			
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.VISIBLE);
			setTitle(R.string.mode3);
			resultat.setVisibility(View.GONE);
			convertir.setVisibility(View.GONE);
			((InputMethodManager) getSystemService(MainActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(layout3.getWindowToken(), 0);

			return true;
		}
		
		// Any other item gets the default handling.
		return super.onOptionsItemSelected(item);
	}
	
	// Called when leaving the activity
	@Override
	public void onPause() 
	{
		// The ad is paused before the activity pauses. The null check skips this if adView was
		// never bound.
		if (adView != null) { adView.pause(); }
		super.onPause();
	}

	// Called when returning to the activity
	@Override
	public void onResume() 
	{
		super.onResume();
		// The ad resumes only after the activity itself has resumed.
		if (adView != null) { adView.resume(); }
	}

	// Called before the activity is destroyed
	@Override
	public void onDestroy() 
	{
		// The ad is released before the activity is torn down.
		if (adView != null) { adView.destroy(); }
		super.onDestroy();
	}
}
