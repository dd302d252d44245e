/*
 * Simulates a battle between an attacking and a defending army of six unit types and shows each
 * side's survivors and losses. onCreate reads the unit counts, wall level and night flag from the
 * launching Intent, fills the static default ratio tables, copies them into one Fortress per side,
 * then runs battle and print_output in that order. battle adjusts the ratios for bonuses, then
 * loops in rounds: each round turns unit counts into three attack or defence values, derives loss
 * fractions from them and computes survivors, until one side's total reaches zero. Static fields
 * here and in Fortress are shared by both sides and by later activity instances.
 */
package com.melretec.lkcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * L'attaccante deve inserire le sue unità in accordo con il bonus presente sul territorio
 * Una battaglia termina quando l'ammontare di unità di uno dei due giocatori diventa zero
 *
 */

public class fortress extends ActionBarActivity {
    /**
     * Static 6x3 tables: row i matches unit index i and column j matches the value column j used
     * in def_or_att_value; insert_ratio fills them and battle clears them.
     */
    static ArrayList<ArrayList<Double>> d_default=new ArrayList<ArrayList<Double>>();
    static ArrayList<ArrayList<Double>> a_default=new ArrayList<ArrayList<Double>>();
    static ArrayList<ArrayList<Double>> d_correction=new ArrayList<ArrayList<Double>>();
    static ArrayList<ArrayList<Double>> a_correction=new ArrayList<ArrayList<Double>>();
    /**
     * Counts loop iterations of battle; shown in the rounds TextView.
     */
    int rounds=0;
    static int Alance,Aspade,Abalestre,Aarchi,Acl,Acp,Dlance,Dspade,Dbalestre,Darchi,Dcl,Dcp;

    static Boolean night=false;
    /**
     * D is the defender and A the attacker; each holds its own unit lists and its own copies of
     * both ratio tables.
     */
    Fortress D= new Fortress();
    Fortress A= new Fortress();
    /**
     * Input counts in fixed order: 0 lance, 1 spade, 2 balestre, 3 archi, 4 cp, 5 cl; these lists
     * stay unchanged so print_output can subtract the survivors from them.
     */
    ArrayList<Integer> Dunits= new ArrayList<Integer>(6);
    ArrayList<Integer> Aunits= new ArrayList<Integer>(6);
    TextView roundsT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lordknight);

        roundsT=(TextView)findViewById(R.id.rounds);
/**  Controllare se la battaglia puo' essere eseguita; leggere tutti gli inserimenti dell'utente */
        Intent intent = getIntent();

        // Integer.parseInt throws NumberFormatException if an extra is missing or not an integer,
        // which ends onCreate.
        Aunits.add(0,Integer.parseInt(intent.getStringExtra("Alance")));
        Aunits.add(1,Integer.parseInt(intent.getStringExtra("Aspade")));
        Aunits.add(2,Integer.parseInt(intent.getStringExtra("Abalestre")));
        Aunits.add(3,Integer.parseInt(intent.getStringExtra("Aarchi")));
        Aunits.add(4,Integer.parseInt(intent.getStringExtra("Acp")));
        Aunits.add(5,Integer.parseInt(intent.getStringExtra("Acl")));

        Dunits.add(0,Integer.parseInt(intent.getStringExtra("Dlance")));
        Dunits.add(1,Integer.parseInt(intent.getStringExtra("Dspade")));
        Dunits.add(2,Integer.parseInt(intent.getStringExtra("Dbalestre")));
        Dunits.add(3,Integer.parseInt(intent.getStringExtra("Darchi")));
        Dunits.add(4,Integer.parseInt(intent.getStringExtra("Dcp")));
        Dunits.add(5,Integer.parseInt(intent.getStringExtra("Dcl")));

        // Fortification is static and shared by both sides; it is set after D and A are built, so
        // it replaces the default 30, and any other value stops update_ratios from loading its
        // fixed table.
        Fortress.Fortification=Integer.parseInt(intent.getStringExtra("Mura"));
//Get boolean and save it in a variable, to enter in static method
        night=getIntent().getExtras().getBoolean("nightTime");

//Array of ratio in input
        insert_ratio();

        // Each side gets separate rows, so doubling D's defensive ratios at night leaves A's
        // tables as they are.
        for(int i=0;i<6;i++){
            D.d_ratio.add(new ArrayList<Double>(3));
            A.d_ratio.add(new ArrayList<Double>(3));
            A.a_ratio.add(new ArrayList<Double>(3));
            D.a_ratio.add(new ArrayList<Double>(3));
        }
            // Copies the values one by one from the static defaults; only the first three entries
            // of each row are read.
            for(int i = 0;i < 6;i++){
                for(int j = 0;j<3;j++){
                    D.d_ratio.get(i).add(d_default.get(i).get(j));
                    A.a_ratio.get(i).add(a_default.get(i).get(j));
                    A.d_ratio.get(i).add(d_default.get(i).get(j));
                    D.a_ratio.get(i).add(a_default.get(i).get(j));
        }
    }

        //Run the battle
        battle();
        //Method to print the result
        print_output();
     }
    /**Print (method for UI)
     *
     */
    public void print_output(){

        // j is the unit index within each block of six views; it is reset to -1 after index 5 so
        // the next block starts at 0.
        int j=-1;
        // The 24 views form four blocks: attacker survivors, attacker losses, defender survivors,
        // defender losses.
        for (int i = 0; i <24; i++) {
            j++;
            String name= "textView"+String.valueOf(i);
            // getIdentifier returns 0 when no such view exists; that view is skipped but j has
            // already advanced, so later views keep their unit index.
            int resid=getResources().getIdentifier(name, "id", getPackageName());
            if (resid != 0) {
                TextView textView = (TextView) findViewById(resid);
                if (i<6) {
                    textView.setText(String.valueOf(A.new_units.get(j)));
                    if (j==5)
                        j=-1;
                }else
                if (i>5 && i<12) {
                    // Aunits still holds the input while A.new_units holds the final survivors, so
                    // this is the loss over all rounds, e.g. 100 in and 60 left shows 40.
                    textView.setText(String.valueOf(Aunits.get(j)-A.new_units.get(j)));
                    if (j==5)
                        j=-1;
                }else
                if (i>11 && i <18) {
                    textView.setText(String.valueOf(D.new_units.get(j)));
                    if (j==5)
                        j=-1;
                }else
                if (i>17 && i <24)
                    textView.setText(String.valueOf(Dunits.get(j)-D.new_units.get(j)));

            }
        }

            roundsT.setText("Rounds: "+rounds);

    }
    /**
     * Method for the loop battle
     */

    public void battle() {
        //save units in an object
        D.assign_units(Dunits);
        // assign_units appends, so it must run only once per Fortress, before the loop reads
        // units.
        A.assign_units(Aunits);
        //Building bonus boolean variable
        D.night_time = night;
        //Update bonus
        D.update_ratios(D.night_time);
        // Only the defender's ratios can be doubled for night; the attacker always uses false.
        A.update_ratios(false);

        //Check the units in order to see if rule 250 can be applied
        Fortress.rule250_calculation(D, A);
        //Declaration and definition of variables
        ArrayList<Double> d_value;
        ArrayList<Double> a_value;
        ArrayList<Double> a_loss;
        ArrayList<Double> d_loss;
        boolean rule250;
        // Each round reads units, computes both sides' values and losses from the same numbers,
        // and writes the survivors to new_units.
        do {
            //From the second round on, the survivors become the current units
            if (rounds>0) {
                D.update_round();
                A.update_round();
            }
            // Recomputed from the units at the start of each round, so the correction in
            // update_units moves from 0.5 to 1 once either side drops to 250 or fewer.
            rule250 = Fortress.rule250_calculation(D, A);
            //Compute play values for each ratio
            d_value = Fortress.def_or_att_value(D, true);
            a_value = Fortress.def_or_att_value(A, false);
            //Losses assignment
            d_loss = Fortress.losses_def(d_value, a_value);
            // Both losses come from the same pair of values, so the two sides take damage at the
            // same time.
            a_loss = Fortress.losses_att(d_value, a_value);
            //Update numbers of army
            D.update_units(d_loss, rule250);
            A.update_units(a_loss, rule250);

            //Rounds counter
            rounds++;
            Log.i("FINE WHILE", "Mura: " + Fortress.Fortification + "ricerche: " + Fortress.Research + "notte: " + D.night_time);
            Log.i("FINE WHILE", " Unità Difensive= " + D.units + "\nUnità attaccanti= " + A.units);
            Log.i("FINE WHILE", "Nuove Unità Difensive= " + D.new_units + "Perdite difensive= " + Fortress.output_losses(D.units, D.new_units));
            Log.i("FINE WHILE", "Nuove Unità Attaccanti= " + A.new_units + "Perdite Attaccanti= " + Fortress.output_losses(A.units, A.new_units));
        } while (Fortress.min_units(D, A) != 0);
        //Clear the ratio tables
        d_default.clear();
        a_default.clear();
        D.d_ratio.clear();
        A.d_ratio.clear();
        D.a_ratio.clear();
        A.a_ratio.clear();

    }
    /**Fills the default defensive and attack ratio tables
     *
     */
    static void insert_ratio(){
       // Creates the six rows before any value is added; the adds below depend on this order.
       for (int i = 0; i<6; i++ ) {
           d_default.add(new ArrayList<Double>());
       }

        d_default.get(0).add(63.0);
        d_default.get(0).add(40.0);
        d_default.get(0).add(117.0);
        d_default.get(1).add(50.0);
        d_default.get(1).add(25.0);
        d_default.get(1).add(75.0);
        d_default.get(2).add(182.0);
        d_default.get(2).add(119.0);
        d_default.get(2).add(65.0);
        d_default.get(3).add(63.0);
        d_default.get(3).add(29.0);
        d_default.get(3).add(21.0);
        d_default.get(4).add(54.0);
        d_default.get(4).add(119.0);
        d_default.get(4).add(73.0);
        d_default.get(5).add(25.0);
        d_default.get(5).add(50.0);
        d_default.get(5).add(31.0);

    for (int i = 0; i<6; i++ ) {
        a_default.add(new ArrayList<Double>());
        }

        a_default.get(0).add(7.0);
        a_default.get(0).add(5.0);
        a_default.get(0).add(13.0);
        a_default.get(1).add(43.0);
        a_default.get(1).add(26.0);
        a_default.get(1).add(63.0);
        a_default.get(2).add(23.0);
        a_default.get(2).add(16.0);
        a_default.get(2).add(10.0);
        a_default.get(3).add(66.0);
        a_default.get(3).add(22.0);
        a_default.get(3).add(11.0);
        a_default.get(4).add(16.0);
        a_default.get(4).add(26.0);
        a_default.get(4).add(23.0);
        a_default.get(5).add(36.0);
        a_default.get(5).add(110.0);
        a_default.get(5).add(63.0);

  }

    /**
     * Class battle to follow combat battle rule (not save variable between activities)
     */
    static class Fortress {
        /**
         * Static, so one value covers both sides; the constructor sets Research back to 10 each
         * time a Fortress is created.
         */
        static int Fortification = 30;
        static int Research = 10;
        boolean night_time;
        static int Barracks=30;

        /**
         * units holds the counts at the start of a round and new_units the survivors after it.
         */
        ArrayList<Integer> units = new ArrayList<Integer>();
        ArrayList<Integer> new_units = new ArrayList<Integer>();
        ArrayList<ArrayList<Double>> d_ratio = new ArrayList<ArrayList<Double>>();
        ArrayList<ArrayList<Double>> a_ratio = new ArrayList<ArrayList<Double>>();

        /**
         * Constructor of default fortress
         */
        public Fortress() {

            Research = 10;
            for (int i = 0; i < 6; i++) {
                // Six zeros let update_units and min_units use set and get by index before any
                // round has run.
                new_units.add(0);
                }

        }
        /**
         * Copies the elements of the list passed in, so later changes to units leave the
         * activity's input list unchanged.
         */
        public void assign_units(ArrayList<Integer> first) {
            units.addAll(first);

            Log.i("Assign units", String.valueOf(units));
        }

        /**
         * Method to change values of the ratios with defending bonus (fortification, research, barracks
         * and night time); the ratios are then rounded
         * @param night_time if true the defensive ratios are doubled
         */
        public void update_ratios(boolean night_time) {
            //Default value

            if(Fortification==30 && Research==10 && Barracks==30) {

                // Used only when all three bonus levels equal their defaults; it replaces the
                // copied defaults, e.g. row 0 goes from 63, 40, 117 to 83, 52, 155, otherwise
                // those copies stay as they are.
                d_ratio.get(0).set(0, 83.0);
                d_ratio.get(0).set(1, 52.0);
                d_ratio.get(0).set(2, 155.0);
                d_ratio.get(1).set(0, 66.0);
                d_ratio.get(1).set(1, 33.0);
                d_ratio.get(1).set(2, 100.0);
                d_ratio.get(2).set(0, 241.0);
                d_ratio.get(2).set(1, 158.0);
                d_ratio.get(2).set(2, 86.0);
                d_ratio.get(3).set(0, 83.0);
                d_ratio.get(3).set(1, 39.0);
                d_ratio.get(3).set(2, 27.0);
                d_ratio.get(4).set(0, 72.0);
                d_ratio.get(4).set(1, 158.0);
                d_ratio.get(4).set(2, 97.0);
                d_ratio.get(5).set(0, 33.0);
                d_ratio.get(5).set(1, 66.0);
                d_ratio.get(5).set(2, 41.0);
                a_ratio.get(0).set(0, 9.0);
                a_ratio.get(0).set(1, 6.0);
                a_ratio.get(0).set(2, 16.0);
                a_ratio.get(1).set(0, 51.0);
                a_ratio.get(1).set(1, 31.0);
                a_ratio.get(1).set(2, 75.0);
                a_ratio.get(2).set(0, 27.0);
                a_ratio.get(2).set(1, 19.0);
                a_ratio.get(2).set(2, 12.0);
                a_ratio.get(3).set(0, 79.0);
                a_ratio.get(3).set(1, 26.0);
                a_ratio.get(3).set(2, 13.0);
                a_ratio.get(4).set(0, 19.0);
                a_ratio.get(4).set(1, 31.0);
                a_ratio.get(4).set(2, 27.0);
                a_ratio.get(5).set(0, 43.0);
                a_ratio.get(5).set(1, 131.0);
                a_ratio.get(5).set(2, 75.0);
            }
            // Applied after the fixed table, so at night lance column 0 becomes 83 * 2 = 166.
            if(night_time) {
                for (int i =0; i < 6; i++) {
                    //1 Death for 2 night (double up)
                    for (int j = 0; j<3; j++) {
                        d_ratio.get(i).set(j,d_ratio.get(i).get(j)*2);
                    }
                }
            }
            for (int i =0; i < 6; i++) {
                for (int j = 0; j<3; j++) {
                    // Math.round returns a long, cast back to double so the lists keep one type.
                    d_ratio.get(i).set(j, (double) Math.round(d_ratio.get(i).get(j)));
                    a_ratio.get(i).set(j, (double) Math.round(a_ratio.get(i).get(j)));
                }
            }

            Log.i("Ration Final", "Difesa: " + d_ratio);
            Log.i("Ration Final", "Attacco: " + a_ratio);
        }
        public void set_units(ArrayList<Integer> arg) {
        }
        /**
         * Loss column i applies to the unit pair 2i and 2i+1, e.g. 100 units with loss 0.25 leave
         * floor(100 * 0.75) = 75 when rule250 holds and floor(100 * 0.875) = 87 when it does not.
         */
        public void update_units(ArrayList<Double> loss, boolean rule250) {

            double rule250_correction;
            //Due to power ratios, if there are more than 250 units, the critical ratio is 0.5, otherwise 1

            if (rule250)
                rule250_correction = 1;
            else
                rule250_correction = 0.5;

            for (int i = 0; i < 3; i++) {
                // Loss is at most 1 and the correction at most 1, so the factor stays between 0
                // and 1 and floor never gives a negative count.
                new_units.set(i*2, (int) Math.floor(units.get(i*2) * (1 - loss.get(i)*rule250_correction)));
                new_units.set(i*2+1, (int) Math.floor(units.get(i*2+1) * (1 - loss.get(i)*rule250_correction)));
            }

        }

        /**
         * Must run before values are computed so the new round starts from the survivors.
         */
        public void update_round() {
                for(int i =0; i < 6; i++) {
                    units.set((i), new_units.get(i));
                }
            Log.i("Update Rounds", String.valueOf(new_units));
        }

        /**
         * Sums survivors, not start counts, so battle can test the result of the round just
         * computed.
         */
        public static int min_units(Fortress D, Fortress A) {
            int tot_a_units = 0;
            int tot_d_units = 0;
            for (int i = 0; i < 6; i++) {
                tot_d_units += D.new_units.get(i);
                tot_a_units += A.new_units.get(i);
            }
            return (Math.min(tot_d_units, tot_a_units));
        }

        /**
         * True when either side has 250 or fewer units, e.g. 300 defenders against 200 attackers
         * gives true.
         */
        public static boolean rule250_calculation(Fortress D, Fortress A) {
            int tot_a_units = 0;
            int tot_d_units = 0;
            for (int i = 0; i < 6; i++) {
                tot_d_units += D.units.get(i);
                tot_a_units += A.units.get(i);
            }
            return tot_d_units <= 250 || tot_a_units <= 250;
        }

        /**
         * Per-type difference between start and end of a round; used only for logging.
         */
        public static ArrayList<Integer> output_losses(ArrayList<Integer> units, ArrayList<Integer> new_units) {
            ArrayList<Integer> out_losses = new ArrayList<Integer>();
            for (int i = 0; i < 6; i++) {
                out_losses.add(units.get(i) - new_units.get(i));
            }
            return out_losses;
        }
        /**
         * Method to calculate the Value(.,.) function, the one that helps to calculate the losses;
         * Deff= units*ratio + 50*Fortification
         * att= units*ratio
         */
        public static ArrayList<Double> def_or_att_value(Fortress D, boolean defensive) {
            // One entry per column; each sums units[i] * ratio[i][j] over the six types, e.g. 10
            // units at ratio 83 plus 5 at 52 give 1090 before any wall bonus.
            ArrayList<Double> value = new ArrayList<Double>();

            for (int i = 0; i < 3; i++ ) {
                value.add(0.0);
            }


            if (defensive) {
                    for (int j = 0; j<3;j++) {
                        for (int i = 0; i < 6; i++) {
                            value.set(j,value.get(j) + D.units.get(i) * D.d_ratio.get(i).get(j));
                        }
                      // Added once per column, not per unit, e.g. Fortification 30 adds 1500 to
                      // each defensive value.
                      value.set(j,value.get(j)+50*Fortification);

                }

            } else {
                for (int j = 0; j<3;j++) {
                    for (int i = 0; i < 6; i++) {
                        value.set(j,value.get(j) + D.units.get(i) * D.a_ratio.get(i).get(j));
                    }

                }
            }

            Log.i("def_or_att_value(2):", String.valueOf(value));

            return value;
        }

        /**
         * Calculation of the defensive losses: attack value over defensive value, at most 1
         */

        private static ArrayList<Double> losses_def(ArrayList<Double> d_value,ArrayList<Double> a_value) {

            // Fraction of each defender pair lost this round, before the rule250 correction.
            ArrayList<Double> d_loss = new ArrayList<Double>();

            for (int i = 0; i < 3 ; i++) {
                // Attack over defense, capped at 1. For example, 500 over 2000 gives
                // 0.25. The defensive value includes 50 * Fortification, so the divisor is never
                // zero while Fortification is positive.
                d_loss.add(((a_value.get(i)/d_value.get(i))>1)?1:a_value.get(i)/d_value.get(i));
            }

            Log.i("Losses Deff:",String.valueOf(d_loss));
            return d_loss;

        }
        /**
         * Calculation of the attack losses: defensive value over attack value, at most 1
         */
        private static ArrayList<Double> losses_att(ArrayList<Double> d_value,ArrayList<Double> a_value) {

            ArrayList<Double> a_loss = new ArrayList<Double>();

            for (int i = 0; i < 3 ; i++) {
                // Defence over attack, capped at 1, e.g. 3000 against 1200 gives 2.5, so the
                // attacker pair's loss is 1; attack is zero when the attacker has no units, making
                // the quotient infinite and still giving 1.
                a_loss.add(((d_value.get(i)/a_value.get(i))>1)?1:d_value.get(i)/a_value.get(i));
            }

            Log.i("Losses Att:",String.valueOf(a_loss));
            return a_loss;

        }

    }
}
