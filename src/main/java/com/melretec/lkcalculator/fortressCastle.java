/*
 * Simulates a fight between an attacking and a defending army of six unit types each, using unit
 * counts, a fortification level and a night flag taken from the launching Intent, then shows
 * survivors and losses for each type. onCreate loads default ratio tables into both Fortress
 * objects, and battle lets Fortress adjust those ratios. It then repeats rounds: each side's
 * strength is summed into three columns, turned into a loss fraction per column, and applied to
 * pairs of unit types. Rounds stop when either side's surviving total is zero, and print_output
 * then fills 24 text views. Fortification, Research and Barracks are statics shared by both sides.
 */
package com.melretec.lkcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

public class fortressCastle extends ActionBarActivity {

    static int Aarchi,Abalestre,Acl,Acp,Alance,Aspade;
    static int Darchi,Dbalestre,Dcl,Dcp,Dlance,Dspade;
    static Boolean night = false;
    /**
     * Static tables of six rows, one per unit slot, each holding three column values. They outlive
     * the activity, so their contents carry over into the next onCreate unless they are cleared.
     */
    static ArrayList< ArrayList <Double> > d_default = new ArrayList<ArrayList<Double>>();
    static ArrayList< ArrayList <Double> > a_default = new ArrayList<ArrayList<Double>>();
    static ArrayList< ArrayList <Double> >d_correction = new ArrayList<ArrayList<Double>>();
    static ArrayList< ArrayList <Double> >a_correction = new ArrayList<ArrayList<Double>>();
    int rounds = 0;
    TextView roundsT;

    /**
     * D is the defending side: only its value gets the fortification bonus and only it can get the
     * night bonus. A is the attacking side.
     */
    Fortress D= new Fortress();
    Fortress A = new Fortress();

    ArrayList <Integer> Dunits = new ArrayList<>(6);
    ArrayList <Integer> Aunits = new ArrayList<>(6);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lordknight);
        roundsT = (TextView)findViewById(R.id.rounds);
        Intent intent = getIntent();

        // Slot order 0 to 5 here is the order every ratio row and output view uses.
        // Integer.parseInt throws NumberFormatException when an extra is missing or not a whole
        // number.
        Aunits.add(0,Integer.parseInt(intent.getStringExtra("Alance")));
        Aunits.add(1,Integer.parseInt(intent.getStringExtra("Aspade")));
        Aunits.add(2, Integer.parseInt(intent.getStringExtra("Abalestre")));
        Aunits.add(3, Integer.parseInt(intent.getStringExtra("Aarchi")));
        Aunits.add(4, Integer.parseInt(intent.getStringExtra("Acp")));
        Aunits.add(5,Integer.parseInt(intent.getStringExtra("Acl")));

        Dunits.add(0,Integer.parseInt(intent.getStringExtra("Dlance")));
        Dunits.add(1,Integer.parseInt(intent.getStringExtra("Dspade")));
        Dunits.add(2,Integer.parseInt(intent.getStringExtra("Dbalestre")));
        Dunits.add(3,Integer.parseInt(intent.getStringExtra("Darchi")));
        Dunits.add(4,Integer.parseInt(intent.getStringExtra("Dcp")));
        Dunits.add(5,Integer.parseInt(intent.getStringExtra("Dcl")));
        // This static is read by update_ratios, which uses the max-level table only when it equals
        // 30. def_or_att_value also reads it.
        Fortress.Fortification = Integer.parseInt(intent.getStringExtra("Mura"));

        night = getIntent().getExtras().getBoolean("nightTime");

        // This must run before the copy loop below, which reads all six rows of both default
        // tables.
        insert_ratio();

        // Six empty rows must exist before the copy loop, because it fetches each row with get(i).
        for(int i=0; i<6; i++){
            D.d_ratio.add(new ArrayList(3));
            A.d_ratio.add(new ArrayList(3));

            A.a_ratio.add(new ArrayList(3));
            D.a_ratio.add(new ArrayList(3));

        }
        // Each Fortress receives its own row lists holding the default values. Later set calls in
        // update_ratios change those rows and leave the static defaults untouched.
        for(int i=0; i<6; i++) {
            for (int j = 0; j < 3; j++) {
                D.d_ratio.get(i).add(d_default.get(i).get(j));
                A.a_ratio.get(i).add(a_default.get(i).get(j));
                A.d_ratio.get(i).add(d_default.get(i).get(j));
                D.a_ratio.get(i).add(a_default.get(i).get(j));
            }
        }


        battle();


        print_output();
    }

    public void print_output() {

        int j=-1;
        // The loop index i picks the view and j cycles 0 to 5 as the unit slot. Views 0-5 show
        // attacker survivors, 6-11 attacker losses, 12-17 defender survivors and 18-23 defender
        // losses.
        for (int i = 0; i < 24; i++) {
            j++;

            String id = "textView" + String.valueOf(i);
            int resID = getResources().getIdentifier(id, "id", getPackageName());
            // A view id that does not resolve is skipped, but j has already advanced, so the later
            // views stay on their own slots.
            if(resID !=0){
            TextView texV = (TextView) findViewById(resID);
            if (i < 6) {
                texV.setText(String.valueOf(A.new_units.get(j)));
                if(j==5){j=-1;}
            } else if(i>5 && i<12 ){
                // Aunits still holds the input counts, because assign_units copied them. The value
                // shown is therefore the loss over all rounds, not just the last one.
                texV.setText(String.valueOf(Aunits.get(j)-A.new_units.get(j)));
                if(j==5){j=-1;}
            } else if(i>11 && i<18 ){
                texV.setText(String.valueOf(D.new_units.get(j)));
                if(j==5){j=-1;}
            } else if(i>17 && i<24 ){

                texV.setText(String.valueOf(Dunits.get(j)-D.new_units.get(j)));
            }
            }

        }
        roundsT.setText("Rounds: "+rounds);
    }

    public void battle() {

        // assign_units appends to units, so it relies on units being empty on a freshly built
        // Fortress.
        D.assign_units(Dunits);
        A.assign_units(Aunits);
        D.night_time = night;

        // Only the defender may have its ratios doubled at night; the attacker always gets false.
        D.update_ratios(D.night_time);
        A.update_ratios(false);

        Fortress.rule250_calculation(D,A);
        ArrayList <Double> d_value = new ArrayList<Double>(3);
        ArrayList <Double> a_value = new ArrayList<Double>(3);
        ArrayList <Double> d_loss = new ArrayList<Double>();
        ArrayList <Double> a_loss = new ArrayList<Double>();

        // Each pass is one round. It ends when min_units finds that either side's new_units sum is
        // zero.
        do {
            // Round one fights with the assigned counts. Each later round first promotes the
            // previous survivors into units.
            if(rounds>0){
                D.update_round();
                A.update_round();
            }
            // This is worked out from the counts at the start of the round and decides how
            // strongly that round's losses are applied.
            boolean rule250=Fortress.rule250_calculation(D,A);
            d_value = Fortress.def_or_att_value(D,true);
            a_value = Fortress.def_or_att_value(A,false);


            // Both loss lists come from the same pair of values, so the two sides suffer their
            // losses at the same moment.
            d_loss = Fortress.losses_def(d_value, a_value);
            a_loss = Fortress.losses_att(d_value, a_value);


            D.update_units(d_loss,rule250);
            A.update_units(a_loss,rule250);

            rounds++;

            Log.i("FINE WHILE" , "Mura: "+ String.valueOf(Fortress.Fortification) + "ricerche: "+ String.valueOf(Fortress.Research) + "notte: "+ String.valueOf(D.night_time));
            Log.i("FINE WHILE" , " Unità Difensive= " + D.units + "\nUnità attaccanti= " + A.units);
            Log.i("FINE WHILE" , "Nuove Unità Difensive= " + D.new_units + "Perdite difensive= " + Fortress.output_losses(D.units,D.new_units));
            Log.i("FINE WHILE" , "Nuove Unità Attaccanti= " + A.new_units + "Perdite Attaccanti= " + Fortress.output_losses(A.units,A.new_units));

        }while(Fortress.min_units(D,A)!=0);





        // These lists are static and insert_ratio appends to them, so they are emptied here to
        // keep exactly six rows when the activity is created again. print_output reads only the
        // input counts and new_units, so clearing the ratios before it does no harm.
        d_default.clear();
        a_default.clear();
        D.d_ratio.clear();
        A.d_ratio.clear();
        D.a_ratio.clear();
        A.a_ratio.clear();

    }

    /**
     * Row i is unit slot i and the three entries are the three value columns. It only appends, so
     * the lists are expected to start empty.
     */
    static void insert_ratio () { //d_ratio di default
        for(int i=0; i<6; i++){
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

//a_ratio di default

        for(int i=0; i<6; i++){
            a_default.add(new ArrayList<Double>());
        }

        a_default.get(0).add(7.0);
        a_default.get(0).add(5.0);
        a_default.get(0).add(12.0);

        a_default.get(1).add(39.0);
        a_default.get(1).add(24.0);
        a_default.get(1).add(57.0);

        a_default.get(2).add(21.0);
        a_default.get(2).add(15.0);
        a_default.get(2).add(9.0);

        a_default.get(3).add(60.0);
        a_default.get(3).add(20.0);
        a_default.get(3).add(10.0);

        a_default.get(4).add(15.0);
        a_default.get(4).add(24.0);
        a_default.get(4).add(21.0);

        a_default.get(5).add(33.0);
        a_default.get(5).add(99.0);
        a_default.get(5).add(57.0);


    }

/**
 * Holds one side's unit counts and ratio tables. units is the count at the start of the current
 * round and new_units the count after it.
 */
static class Fortress {
    ArrayList<Integer> units = new ArrayList<>();
    ArrayList<Integer> new_units = new ArrayList<>();
    ArrayList<ArrayList<Double>> d_ratio = new ArrayList<ArrayList<Double>>();
    ArrayList<ArrayList<Double>> a_ratio = new ArrayList<ArrayList<Double>>();
    /**
     * Static, so both sides and every instance share a single value of each.
     */
    static int Research = 10, Fortification = 30, Barracks = 30;
    boolean night_time;

    //costruttore
    public Fortress() {
        // Research is a static, so constructing either side resets it for both.
        Research = 10;
        for (int i = 0; i < 6; i++) {
            // Six zeros give new_units the length that update_units, min_units and print_output
            // index into.
            new_units.add(0);
        }
    }

    public void assign_units(ArrayList<Integer> units_v) {
        units.addAll(units_v);
        Log.i("Assign units", String.valueOf(this.units));
    }

    /**
     * Only when Fortification is 30, Research 10 and Barracks 30 are all twelve rows replaced by
     * the max-level table. Otherwise the defaults copied in onCreate stay. Night handling and
     * rounding run in both cases.
     */
    public void update_ratios(boolean night_time) {
        // Ricerche
        if (Fortification == 30 && Research == 10 && Barracks == 30) {//lv max
            //d default lv max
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

            //a default lv max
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
        // Notte
        if (night_time) {
            // Every defence ratio is doubled, for example 83.0 becomes 166.0. Attack ratios keep
            // their values.
            for (int i = 0; i < 6; i++) {
                for (int j = 0; j < 3; j++) {

                    d_ratio.get(i).set(j, d_ratio.get(i).get(j) * 2);

                }
            }
        }
        // Math.round returns a long, which is cast back to double, so each entry ends up holding a
        // whole number.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 3; j++) {
                d_ratio.get(i).set(j, (double) Math.round(d_ratio.get(i).get(j)));
                a_ratio.get(i).set(j, (double) Math.round(a_ratio.get(i).get(j)));
            }
        }
        Log.i("Ration Final", "Difesa: " + d_ratio);
        Log.i("Ration Final", "Attacco: " + a_ratio);

    }

    /**
     * Loss column i is applied to the slot pair 2i and 2i+1. The rate is halved unless either side
     * is at or below 250 units. For example, a loss of 0.5 without the rule gives a factor of 1 -
     * 0.25, so 100 units become floor(75.0) = 75. With the rule the factor is 0.5, giving 50.
     */
    public void update_units(ArrayList<Double> loss, boolean rule) {

        double correction250;
        if (!rule) {
            correction250 = 0.5;
        } else {
            correction250 = 1;
        }

        for (int i = 0; i < 3; i++) {
            new_units.set(i * 2, (int) Math.floor(units.get(i * 2) * (1 - (loss.get(i) * correction250))));
            new_units.set(i * 2 + 1, (int) Math.floor(units.get(i * 2 + 1) * (1 - (loss.get(i) * correction250))));
        }

    }

    public void set_units(ArrayList<Integer> units) {
    }

    /**
     * Makes the previous round's survivors the starting counts for the next round.
     */
    public void update_round() {
        for (int i = 0; i < 6; i++) {
            units.set(i, new_units.get(i));
        }
        Log.i("Update Rounds", String.valueOf(new_units));
    }

    /**
     * Returns zero as soon as either side's survivors add up to zero.
     */
    public static int min_units(Fortress D, Fortress A) {

        int tot_d_units = 0, tot_a_units = 0;
        for (int i = 0; i < 6; i++) {
            tot_d_units += D.new_units.get(i);
            tot_a_units += A.new_units.get(i);

        }
        return Math.min(tot_d_units, tot_a_units);

    }

    /**
     * True when either side starts the round with 250 units or fewer. For example, totals of 200
     * and 1000 give true.
     */
    public static boolean rule250_calculation(Fortress D, Fortress A) {
        int tot_d_units = 0, tot_a_units = 0;
        for (int i = 0; i < 6; i++) {
            tot_d_units += D.units.get(i);
            tot_a_units += A.units.get(i);

        }
        return tot_d_units <= 250 || tot_a_units <= 250;


    }

    /**
     * Subtracts slot by slot. With units [10,…] and new_units [7,…] the first entry is 3.
     */
    public static ArrayList<Integer> output_losses(ArrayList<Integer> units, ArrayList<Integer> new_units) {

        ArrayList<Integer> out_losses = new ArrayList<Integer>();

        for (int i = 0; i < 6; i++) {

            out_losses.add(units.get(i) - new_units.get(i));

        }
        return out_losses;
    }

    /**
     * Column j is the sum over all six slots of count times ratio[i][j]. For defence it adds 50
     * times Fortification afterwards. For example, 10 units at ratio 83 give 830, plus 1500 at
     * Fortification 30, for 2330.
     */
    public static ArrayList<Double> def_or_att_value(Fortress D, boolean defence) {
        ArrayList<Double> value = new ArrayList<Double>();

        for (int i = 0; i < 3; i++) {
            value.add(0.0);
        }

        if (defence) {
            for (int j = 0; j < 3; j++) {
                for (int i = 0; i < 6; i++) {

                    value.set(j, value.get(j) + D.units.get(i) * D.d_ratio.get(i).get(j));

                }
                value.set(j, value.get(j) + 50 * Fortress.Fortification);
            }
        } else {
            for (int j = 0; j < 3; j++) {
                for (int i = 0; i < 6; i++) {

                    value.set(j, value.get(j) + D.units.get(i) * D.a_ratio.get(i).get(j));

                }
            }
        }
        Log.i("def_or_att_value(2):", String.valueOf(value));
        return value;
    }

    private static ArrayList<Double> losses_def(ArrayList<Double> d_value, ArrayList<Double> a_value) {
        ArrayList<Double> d_loss = new ArrayList<Double>();

        for (int i = 0; i < 3; i++) {
            // The loss is the attacker's value over the defender's, capped at 1. For example,
            // values of 3000 and 6000 give 0.5, and any ratio above 1 becomes a full loss.
            d_loss.add((a_value.get(i) / d_value.get(i)) > 1 ? 1 : (a_value.get(i) / d_value.get(i)));
        }
        Log.i("Losses Deff:", String.valueOf(d_loss));
        return d_loss;
    }

    private static ArrayList<Double> losses_att(ArrayList<Double> d_value, ArrayList<Double> a_value) {
        ArrayList<Double> a_loss = new ArrayList<Double>();

        for (int i = 0; i < 3; i++) {
            // This mirrors losses_def with the fraction inverted, so the column where one side is
            // stronger costs the other side more.
            a_loss.add((d_value.get(i) / a_value.get(i)) > 1 ? 1 : (d_value.get(i) / a_value.get(i)));
        }
        Log.i("Losses Att:", String.valueOf(a_loss));
        return a_loss;
    }

}
}
