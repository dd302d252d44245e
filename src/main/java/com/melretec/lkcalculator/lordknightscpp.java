package com.melretec.lkcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.ArrayList;

public class lordknightscpp extends ActionBarActivity {
	int rounds = 0; //parametro output, variabile che tiene conto del numero di round
	TextView roundsT;
	Castle D = new Castle();
	Castle A = new Castle();
	ArrayList<Integer> Dunits = new ArrayList<Integer>(6); //input 
	ArrayList<Integer> Aunits= new ArrayList<Integer>(6);  //input
	static int Dlance , Dspade , Dbalestre , Darchi, Dcp , Dcl;
	static int Alance , Aspade , Abalestre , Aarchi, Acp , Acl;
	static Boolean night = false;

	/*
	 * Flusso di funzionamento: dopo aver ricevuto i parametri di input da CastleVSCastle,
	 * viene effettivato il calcolo della battaglia e si procede alla stampa dell'output.
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lordknight);
		roundsT=(TextView)findViewById(R.id.rounds);
		Intent intent=getIntent();

		// Each unit extra must be a numeric string. A missing or non-numeric value makes parseInt
		// throw a NumberFormatException before any calculation. Insertion order fixes the unit
		// index that the ratio rows use.
		Aunits.add(0, Integer.parseInt(intent.getStringExtra("Alance")));
		Aunits.add(1, Integer.parseInt(intent.getStringExtra("Aspade")));
		Aunits.add(2, Integer.parseInt(intent.getStringExtra("Abalestre")));
		Aunits.add(3, Integer.parseInt(intent.getStringExtra("Aarchi")));
		Aunits.add(4, Integer.parseInt(intent.getStringExtra("Acp")));
		Aunits.add(5, Integer.parseInt(intent.getStringExtra("Acl")));
		Dunits.add(0, Integer.parseInt(intent.getStringExtra("Dlance")));
		Dunits.add(1, Integer.parseInt(intent.getStringExtra("Dspade"))); 
		Dunits.add(2, Integer.parseInt(intent.getStringExtra("Dbalestre")));
		Dunits.add(3, Integer.parseInt(intent.getStringExtra("Darchi")));
		Dunits.add(4, Integer.parseInt(intent.getStringExtra("Dcp")));
		Dunits.add(5, Integer.parseInt(intent.getStringExtra("Dcl")));

		Castle.Fortification=Integer.parseInt(intent.getStringExtra("Mura")); 
		// A missing nightTime extra reads as false.
		night = getIntent().getExtras().getBoolean("nightTime");
		Castle.Research=Integer.parseInt(intent.getStringExtra("research"));

		insert_ratio(); // inserisco i ratio di default e le correzioni
		// The rows must exist before the copy below and before update_ratios indexes them as
		// [0..5][0..2].
		for(int i = 0; i < 6; i++) {
			D.d_ratio.add(new ArrayList<Double>(3)); //dimensiono le liste di 3 posizioni
			A.d_ratio.add(new ArrayList<Double>(3));
			A.a_ratio.add(new ArrayList<Double>(3));
			D.a_ratio.add(new ArrayList<Double>(3));
		}
		// Double values are immutable, so each Castle gets its own rows. A later set on D or A
		// replaces only that Castle's entry, never the defaults.
		for(int i =0; i< 6; i++) { //faccio una copia delle liste di default
			for(int j = 0; j< 3; j++) {
				D.d_ratio.get(i).add(d_default.get(i).get(j));
				A.a_ratio.get(i).add(a_default.get(i).get(j));
				A.d_ratio.get(i).add(d_default.get(i).get(j));
				D.a_ratio.get(i).add(a_default.get(i).get(j));
			}
		}

		battle(); //richiamo la funzione battle per iniziare la calcolare la battaglia
		print_output(); //stampa l'output
	}

	public void print_output() { //stampa le variabili di rounds, D.new_units e A.new units a schermo 
		int j=-1;
		String name;
		int id;
		TextView t;
		// The 24 views come in four blocks of six: attacker survivors, attacker losses, defender
		// survivors and defender losses. j walks 0-5 in each block and resets after index 5.
		for(int i=0; i<24;i++) {
			j++;
			name="textView"+String.valueOf(i); 
			id=getResources().getIdentifier(name, "id", getPackageName());
			if(id!=0) {
				t=(TextView)findViewById(id);
				if(i<6) { //0-5 per le nuove unità attaccanti
					t.setText(String.valueOf(A.new_units.get(j)));
					if(j==5) {j=-1;} }
				else if(i>5 && i<12) { //perdite totali attaccanti  
					t.setText(String.valueOf(Aunits.get(j)-A.new_units.get(j)));
					if(j==5) {j=-1;} }
				else if(i>11 && i<18) {//nuove unità difensive 
					t.setText(String.valueOf(D.new_units.get(j)));
					if(j==5) {j=-1;} }
				else if((i>17)&&(i<24)){ //perdite totali difensive
					t.setText(String.valueOf(Dunits.get(j)-D.new_units.get(j)));
				}
			}
		}
		roundsT.setText("Rounds: "+rounds);
	}

	public void battle() {
		int min_u; //minimo fra le unità totali rimaste ai due eserciti
		ArrayList<Double> d_value = new ArrayList<Double>();
		ArrayList<Double> a_value = new ArrayList<Double>();	
		ArrayList<Double> a_loss = new ArrayList<Double>();
		ArrayList<Double> d_loss = new ArrayList<Double>();

		D.assign_units(Dunits); 	D.night_time=night;
		A.assign_units(Aunits);		
		// Ratios are computed once before the loop. Later rounds change only unit counts. Only the
		// attacker is passed false for night. The battle reads only D.d_ratio and A.a_ratio.
		D.update_ratios(D.night_time); A.update_ratios(false);
		Castle.rule100_calculation(D, A); 
		do {
			// The first round fights with the assigned input counts. Later rounds first promote
			// the previous round's survivors to units.
			if(rounds>0) {
				//l'iterazione aggiorna solo le unità, e non l'array ratio
				D.update_round(); //-> new_units
				A.update_round();
			}

			// This reads units, not new_units, so it must run after update_round to see this
			// round's starting counts. It is true when either army has 100 units or fewer.
			boolean rule100 = Castle.rule100_calculation(D, A); //a-i

			d_value = Castle.def_or_att_value(D,true); //b-ii //Ui x Dj
			a_value =Castle.def_or_att_value(A,false);

			d_loss = Castle.losses_def(d_value, a_value); // c-iii //U(d)
			a_loss = Castle.losses_att(d_value, a_value); 
			D.update_units(d_loss, rule100); //d-iv new_units //A_i​ = A_i​(1−U​(d))
			A.update_units(a_loss, rule100); //dall'attacco

			rounds++;
			Log.i("FINE WHILE", "Mura: "+String.valueOf(Castle.Fortification)+"ricerche: "+String.valueOf(Castle.Research)+ "notte: "+String.valueOf(D.night_time));
			Log.i("FINE WHILE", " Unità Difensive= " +D.units+"\n"+"Unità attaccanti= "+A.units);
			Log.i("FINE WHILE", ("Nuove Unità Difensive= "+ D.new_units+"Perdite difensive= "+Castle.output_losses(D.units, D.new_units))); 
			Log.i("FINE WHILE", ("Nuove Unità Attaccanti= "+ A.new_units+"Perdite Attaccanti= "+Castle.output_losses(A.units, A.new_units))); 	
			// The loop stops as soon as either army's survivors sum to 0.
			min_u= Castle.min_units(D,A);
		} while(min_u!=0);
		// insert_ratio appends to these static lists, so they must be emptied before the next run,
		// or indices 0-5 would keep the old rows.
		d_default.clear(); //pulisco le liste di default
		a_default.clear();
		D.d_ratio.clear(); //pulisco le liste di default - adattate per il singolo round
		A.d_ratio.clear();
		D.a_ratio.clear();
		A.a_ratio.clear();
	} //fine battle
	static ArrayList<ArrayList<Double>> d_default= new ArrayList<ArrayList<Double>>();
	static ArrayList<ArrayList<Double>> a_default= new ArrayList<ArrayList<Double>>();
	static ArrayList<ArrayList<Double>> d_correction= new ArrayList<ArrayList<Double>>();
	static ArrayList<ArrayList<Double>> a_correction= new ArrayList<ArrayList<Double>>();

	static void insert_ratio () { //inizializza e riempie le liste difesa e attacco di default
		for (int i =0;i<6;i++) { //riempio le liste difesa
			d_default.add(new ArrayList<Double>());
		}
		d_default.get(0).add(31.0); d_default.get(0).add(20.0); d_default.get(0).add(58.0);
		d_default.get(1).add(25.0); d_default.get(1).add(12.0); d_default.get(1).add(37.0);
		d_default.get(2).add(87.0); d_default.get(2).add(57.0); d_default.get(2).add(31.0);
		d_default.get(3).add(31.0); d_default.get(3).add(14.0); d_default.get(3).add(10.0);
		d_default.get(4).add(26.0); d_default.get(4).add(57.0); d_default.get(4).add(35.0);
		d_default.get(5).add(12.0); d_default.get(5).add(25.0); d_default.get(5).add(15.0);

		for (int i =0;i<6;i++) {//riempio le liste attacco
			a_default.add(new ArrayList<Double>());
		}
		a_default.get(0).add(7.0); a_default.get(0).add(5.0); a_default.get(0).add(12.0); 
		a_default.get(1).add(39.0); a_default.get(1).add(24.0); a_default.get(1).add(57.0); 
		a_default.get(2).add(21.0); a_default.get(2).add(15.0); a_default.get(2).add(9.0); 
		a_default.get(3).add(60.0); a_default.get(3).add(20.0); a_default.get(3).add(10.0); 
		a_default.get(4).add(15.0); a_default.get(4).add(24.0); a_default.get(4).add(21.0); 
		a_default.get(5).add(33.0); a_default.get(5).add(99.0); a_default.get(5).add(57.0);

		for(int i=0;i<6;i++) { //correzione
			d_correction.add(new ArrayList<Double>());
		}
		d_correction.get(0).add(1.03) ; d_correction.get(0).add(1.05); d_correction.get(0).add(1.04);
		d_correction.get(1).add(1.06) ; d_correction.get(1).add(0.96); d_correction.get(1).add(1.04);
		d_correction.get(2).add(1.01) ; d_correction.get(2).add(1.00); d_correction.get(2).add(0.99);
		d_correction.get(3).add(1.03) ; d_correction.get(3).add(1.03); d_correction.get(3).add(1.00);
		d_correction.get(4).add(1.00) ; d_correction.get(4).add(1.00); d_correction.get(4).add(1.00);
		d_correction.get(5).add(0.96) ; d_correction.get(5).add(1.06); d_correction.get(5).add(1.03);

		for(int i=0;i<6;i++) { 
			a_correction.add(new ArrayList<Double>());
		}
		a_correction.get(0).add(1.14) ; a_correction.get(0).add(1.20); a_correction.get(0).add(1.00);
		a_correction.get(1).add(1.00) ; a_correction.get(1).add(1.00); a_correction.get(1).add(1.02);
		a_correction.get(2).add(1.00) ; a_correction.get(2).add(1.06); a_correction.get(2).add(1.00);
		a_correction.get(3).add(1.00) ; a_correction.get(3).add(1.00); a_correction.get(3).add(1.00);
		a_correction.get(4).add(1.06) ; a_correction.get(4).add(1.00); a_correction.get(4).add(1.00);
		a_correction.get(5).add(1.00) ; a_correction.get(5).add(1.00); a_correction.get(5).add(1.02);

	} //FINE insert ratio

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.info: //apre la schermata informazioni
			Intent myIntent = new Intent(this, Info.class);
			startActivity(myIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/*
	 * Class Castle: contiene l'array di unità e new units di ogni castle; 
	 * inoltre contiene i ratio attacco e difesa dopo gli aggiornamenti.
	 * Quest'ultimi variano di round in round.
	*/
	static class Castle {
		/**
		 * Both lists hold exactly 6 entries in the same unit order as the ratio rows.
		 */
		ArrayList<Integer> units = new ArrayList<Integer>(); //6 unità, a coppie (0/1, 2/3, 4/5) per ognuna delle 3 colonne di perdite
		ArrayList<Integer> new_units = new ArrayList<Integer>();
		/**
		 * There are 6 rows, one per unit, and 3 columns, one per loss column. Both lists are
		 * filled from the defaults in onCreate.
		 */
		ArrayList<ArrayList<Double>> d_ratio= new ArrayList<ArrayList<Double>>();
		ArrayList<ArrayList<Double>> a_ratio= new ArrayList<ArrayList<Double>>();
		
		static int Fortification; //in castle perchè è parametro comune
		static int Research;
		boolean night_time;
		
		public Castle() { //costruttore
			// Research is static, so every new Castle resets it to 10 for both sides. D and A are
			// built as fields before onCreate runs, so the value parsed from the intent must be
			// assigned after them.
			Research=10;
			for(int i=0;i<6;i++) { //inizializzo array dei nuovi x calcoli
				this.new_units.add(0); }
		}
		/*
		 * Metodo assign_units: assegna l'array di input delle unità all'array del castello
		*/
		public void assign_units(ArrayList<Integer> first) {
			// addAll appends, so units must be empty here. A second call would leave 12 entries,
			// and only the first 6 are read.
			this.units.addAll(first); 
			Log.i("Assign units", String.valueOf(units));
		}
		/*
		 * Metodo update_ratios: metodo fondamentale per l'aggiornamento dei ratio di ogni unità di ogni round.
		 * I ratio aggiornati sono quelli di difesa e quelli di attacco. 
		*/
		public void update_ratios(boolean night_time) { 
			if(Fortification>0) { //solo difesa //(aumento del 5% della difesa delle truppe stazionate in città/fortezza per ogni livello di Mura Difensive)
				for(int i=0;i<6;i++) { 
					for(int j=0;j<3;j++) {
						// Each fortification level adds 5%, with the increment rounded before it
						// is added. For example, 31 at level 3 becomes 31 + round(4.65) = 36.
						d_ratio.get(i).set(j, d_ratio.get(i).get(j)+Math.round(d_ratio.get(i).get(j)*Fortification*0.05)); 
					}
				}
			}///// ricerche
			if(Research>=3) {
				for(int i=0;i<6;i++) { 
					for(int j=0;j<3;j++) {
						d_ratio.get(i).set(j, d_ratio.get(i).get(j)*1.05);
						a_ratio.get(i).set(j, a_ratio.get(i).get(j)*1.05);
					}
				}
			}
			if(Research>=4) { //solo difesa, unità 0 e 1
				for(int i=0;i<3;i++) {
					d_ratio.get(0).set(i, d_ratio.get(0).get(i)*1.05);
					d_ratio.get(1).set(i, d_ratio.get(1).get(i)*1.05);
					d_ratio.get(0).set(i,(double)Math.round(d_ratio.get(0).get(i)));
					d_ratio.get(1).set(i,(double)Math.round(d_ratio.get(1).get(i)));
				}
			}
			if(Research>=6) { //solo difesa, unità 2-5
				for(int i=2;i<6;i++) {
					for(int j=0;j<3;j++) {
						d_ratio.get(i).set(j, d_ratio.get(i).get(j)*1.05);
						d_ratio.get(i).set(j,(double)Math.round(d_ratio.get(i).get(j)));
					}
				}
			}
			if(Research>=7) { //solo attacco, unità 0 e 1
				for(int i=0;i<3;i++) {
					a_ratio.get(0).set(i, a_ratio.get(0).get(i)*1.05);
					a_ratio.get(1).set(i, a_ratio.get(1).get(i)*1.05);
					a_ratio.get(0).set(i,(double)Math.round(a_ratio.get(0).get(i)));
					a_ratio.get(1).set(i,(double)Math.round(a_ratio.get(1).get(i)));
				}
			}
			if(Research>=8) { //solo attacco, unità 2 e 3
				for(int i=0;i<3;i++) {
					a_ratio.get(2).set(i, a_ratio.get(2).get(i)*1.05);
					a_ratio.get(3).set(i, a_ratio.get(3).get(i)*1.05);
					a_ratio.get(2).set(i,(double)Math.round(a_ratio.get(2).get(i)));
					a_ratio.get(3).set(i,(double)Math.round(a_ratio.get(3).get(i)));
				}
			}
			if(Research>=9) { //solo attacco, unità 4 e 5
				for(int i=0;i<3;i++) {
					a_ratio.get(4).set(i, a_ratio.get(4).get(i)*1.05); //cp
					a_ratio.get(5).set(i, a_ratio.get(5).get(i)*1.05); //cl
					a_ratio.get(4).set(i,(double)Math.round(a_ratio.get(4).get(i)));
					a_ratio.get(5).set(i,(double)Math.round(a_ratio.get(5).get(i)));
				}
			}
			// The tiers add up: at Research 10, every tier from 3 upward applies. For example,
			// attack ratio 7 for unit 0 becomes 7.35, then round(7.7175) = 8, then 8 / 1.14 rounds
			// to 7.
			if(Research==10) { //anche per difesa
				for(int i=0;i<6;i++) {
					for(int j=0;j<3;j++) {
						d_ratio.get(i).set(j, d_ratio.get(i).get(j)*1.05);
						d_ratio.get(i).set(j, (double)Math.round(d_ratio.get(i).get(j)));
					}
				}
			}

			//// correzioni
			for(int i=0;i<6;i++) {
				for(int j=0;j<3;j++) {
					d_ratio.get(i).set(j, d_ratio.get(i).get(j)/(d_correction.get(i).get(j)));
					a_ratio.get(i).set(j, a_ratio.get(i).get(j)/(a_correction.get(i).get(j)));
				}
			}
			//creiamo la correzione per il caso di truppe in difesa (notturno)
			if(night_time) {
				for(int i=0;i<6;i++) {
					for(int j=0;j<3;j++) {
						d_ratio.get(i).set(j, d_ratio.get(i).get(j)*2);
					}
				}
			}
			for(int i=0;i<6;i++) { //arrotondo l'array ratio
				for(int j=0;j<3;j++) {
					d_ratio.get(i).set(j, (double)Math.round(d_ratio.get(i).get(j)));
					a_ratio.get(i).set(j, (double)Math.round(a_ratio.get(i).get(j)));
				}
			}
			Log.i("Ration Final", "Difesa: "+d_ratio); 
			Log.i("Ration Final", "Attacco: " +a_ratio); 
		} //FINE update_ratio

		/*
		 * Metodo update_units: metodo fondamentale per l'aggiornamento delle unità di un castello.
		 * Il metodo aggiorna l'array delle new units, specificando per ogni unità i successivi calcoli e cambiamenti avvenuti.
		*/
		public void update_units(ArrayList<Double> loss, boolean rule100) { 
			double rule100_correction;
			if(rule100) {
				rule100_correction=1; }
			else { rule100_correction=0.5;}
			for(int i=0;i<3;i++) { //passo su tutta la dimensione delle losses
				// Loss column i hits the unit pair 2i and 2i+1. With rule100 false, the loss is
				// halved. For example, 50 units at loss 0.4 leave floor(50*0.8) = 40, or 30 when
				// rule100 is true. Because of floor, any positive loss removes at least one unit
				// from a nonzero count.
				this.new_units.set(i*2,(int)Math.floor(this.units.get(i*2)*(1-(loss.get(i)*rule100_correction))));
				this.new_units.set(i*2+1,(int)Math.floor(this.units.get(i*2+1)*(1-(loss.get(i)*rule100_correction))));
			}
		} // FINE update_units

		public void set_units(ArrayList<Integer> arg) {
		}

		public void update_round() { 
			for(int i=0;i<6;i++) {
				// This overwrites the counts in place, so output_losses after this call compares
				// against the new starting values.
				this.units.set(i,this.new_units.get(i));//X Difensore: Ui(u) = U(i,t-1)
			}
			Log.i("Update Rounds", String.valueOf(new_units));
		}
		/*
		 * Metodo min_units: calcola il numero minimo di unità attaccanti e difensive di tutto l'esercito rimaste 
		*/
		public static int min_units(Castle D, Castle A) {
			int d_temp=0;
			int a_temp=0;
			for(int i=0;i<6;i++) {
				// This sums survivors, not starting counts, so it sees the result of the round
				// just fought.
				d_temp+=D.new_units.get(i);
				a_temp+=A.new_units.get(i);
			}
			return Math.min(d_temp,a_temp);
		} //FINE min units

		/*
		 * Metodo rule100: effettua un controllo sul numero di unità combattenti nell'intero esercito di un attaccante 
		 * e del difensore. Se il numero di truppe è <= 100 unità, restituisce true, altrimenti restituisce false*/
			public static boolean rule100_calculation(Castle D, Castle A) {
				int d_temp=0;
				int a_temp=0;
				for(int i=0;i<6;i++) { //necessito di prendere gli array units
					d_temp+=D.units.get(i);
					a_temp+=A.units.get(i);
				}
				// Both armies must exceed 100 for the halved losses. 101 against 100 already
				// returns true.
				if (d_temp>100 && a_temp>100) { //c'è una condizione da verificare: o d troppe unità o a troppe unità
					return false;
				} return true; //restituisco true
			}

			/*
			 * Metodo output_loss: calcola le perdite di unità restituendo un risultato intero.
			 * I due parametri in argomento sono rispettivamente il vettore clone delle unità attuali e successive allo scontro.
			*/
			public static ArrayList<Integer> output_losses(ArrayList<Integer> units, ArrayList<Integer> new_units) { //differenza fra le righe 
				ArrayList<Integer> tot_losses = new ArrayList<Integer>();
				for (int i=0;i<6;i++) {
					// Both lists must have at least 6 entries. A positive entry means units lost.
					tot_losses.add(units.get(i)-new_units.get(i));
				}
				return tot_losses;
			}

			/*
			 * Metodo def_or_att_value: calcola i valori dei parametri con riferimento al livello di difesa attuale,
			 * tenuto conto dell'ultimo aggiornamento.
			 * Il metodo restituisce, per ognuna delle 3 colonne, il valore di difesa (Ui x Dj, più 50 per livello di Mura)
			 * oppure quello di attacco (Ui x Aj).
			*/ 
			public static ArrayList<Double> def_or_att_value(Castle D, boolean calcolo_difesa) {
				// The list always has 3 entries, one per column, each summing all six units times
				// that column's ratio.
				ArrayList<Double> value = new ArrayList<Double>();
				for(int i=0;i<3;i++) {
					value.add(0.0);
				}
				if(calcolo_difesa) { //se il calcolo richiesto è di difesa
					for(int j=0;j<3;j++) {
						for(int i=0;i<6;i++) {
							value.set(j,value.get(j)+D.units.get(i)*D.d_ratio.get(i).get(j));}
						// The walls add a flat 50 per level to each defence column. For example,
						// level 2 adds 100 to all three columns.
						value.set(j,value.get(j)+50*Fortification);
					}
				} else {
					for(int j=0;j<3;j++) {
						for(int i=0;i<6;i++) {
							value.set(j,value.get(j)+D.units.get(i)*D.a_ratio.get(i).get(j)); }
					}
				} Log.i("def_or_att_value(2):", String.valueOf(value));
				return value;
			} //FINE def_or_att_value

			/*
			 * Metodo losses_def: calcola le perdite (losses) di unità difensiva;
			 * Il metodo restituisce un valore compreso fra 0 e 1.
			*/
			private static ArrayList<Double> losses_def(ArrayList<Double> d_value, ArrayList<Double> a_value) {
				//precalcolati per ogni tipo di unità compreso fra 0-1
				ArrayList<Double> d_loss = new ArrayList<Double>();
				for(int i=0;i<3;i++) { //passo sulla dimensione dei parametri d_value (== a_value)
					// The attack/defence ratio is capped at 1. For example, defence 2000 against
					// attack 500 gives 0.25 here and 1 in losses_att. A zero defence value gives
					// Infinity, which is capped to 1. A value of 0/0 gives NaN, which passes the
					// comparison unchanged.
					double d_l= a_value.get(i)/d_value.get(i)>1?1:a_value.get(i)/d_value.get(i);  
					d_loss.add(d_l);
				}
				Log.i("Losses Deff:", String.valueOf(d_loss));
				return d_loss;
			} //FINE losses_def

			/*
			 * Metodo losses_att: calcola le perdite (losses) di unità attaccante;
			 * Il metodo restituisce un valore compreso fra 0 e 1.
			*/
			private static ArrayList<Double> losses_att(ArrayList<Double> d_value, ArrayList<Double> a_value) {
				//precalcolati per ogni tipo di unità compreso fra 0-1
				ArrayList<Double> a_loss = new ArrayList<Double>();
				for(int i=0;i<3;i++) { //passo sulla dimensione dei parametri d_value (== a_value)
					double d_l= d_value.get(i)/a_value.get(i)>1?1:d_value.get(i)/a_value.get(i);  
					a_loss.add(d_l); }
				Log.i("Losses Att:", String.valueOf(a_loss));
				return a_loss;
			} //FINE losses_att


		} //CLASSE

	} //MAIN
