/*
 * Runs one crossword level on a 10x10 grid. It loads the level, points and score from preferences,
 * builds one Data cell per square from LevelManager, and shows the cells through Adapter in a
 * RecyclerView. Tapping a cell (Adapter's onClick callback) selects a word, shows its clue and
 * deals its letters, mixed with random ones, onto ten buttons. A button press writes its letter
 * into the selected cell through updateKotak, saves it under the cell index and moves the cursor
 * along the word. After each entry, a full match with the answers advances the saved level and
 * score. A check button spends a point to reveal the answers briefly, and rewarded video ads add
 * points.
 */
package com.alrarix.ttspintar.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.alrarix.ttspintar.MainActivity;
import com.alrarix.ttspintar.R;
import com.alrarix.ttspintar.adapter.Adapter;
import com.alrarix.ttspintar.adapter.Data;
import com.alrarix.ttspintar.adapter.Soal;
import com.alrarix.ttspintar.utils.LevelManager;
import com.alrarix.ttspintar.utils.Preferences;

import java.util.ArrayList;
import java.util.Random;

/**
 * Receives three kinds of callback: cell taps from Adapter, dialog results from DialogFragments
 * through myDialogOnClick, and rewarded video events.
 */
public class GameFragment extends Fragment implements Adapter.ClickListener, DialogFragments.ClickListener, RewardedVideoAdListener {

    private RecyclerView recyclerView;
    private LinearLayout linearLayout;
    private Button btn1, btn2, btn3, btn4, btn5,
            btn6, btn7, btn8, btn9, btn10,
            btnHelp, btnHps,btnCek, btnRate,
            btnBantuan;
    private TextView txtSkor, txtLevel, txtPoint, txtClue;
    /**
     * Clue text size in sp. onCreateView replaces it with the saved "size_font_petunjuk" value.
     */
    private Integer FontPetunjuk = 16;
    private Adapter adapter;
    private ArrayList<Data> items;
    private Preferences pref;
    private LevelManager tts;
    private Random random;
    private GridLayoutManager gridLayoutManager;
    /**
     * Code of the word chosen in onClick. updateKotak compares it with the two halves of a
     * crossing cell's kode to know which direction to move.
     */
    private String DOBEL;
    private DialogFragments fragment;
    private FragmentManager manager;
    /**
     * Remaining help points. It is static, so it is shared across instances, and it is reloaded
     * from the "point" preference in onCreateView and onRewarded.
     */
    static int CEK;
    /**
     * Number of cells whose answer is not a single space, set by jumlahBenar.
     */
    static int JUMLAHTTS;
    /**
     * ID is the selected cell's id and stays -1 until a cell is tapped, which keeps updateKotak
     * from acting. soal is the grid width and also the GridLayoutManager span count.
     */
    private int ID = -1, posisi = 0, nextPos, soal = 10;
    private boolean adaSoal;
    /**
     * heightTxtClue is the clue height measured after the first layout and is the baseline for the
     * button bar resize in onClick. The old* values are read from preferences when the view is
     * built.
     */
    private int heightTxtClue, oldSkor, oldPoint, oldLevel;
    /**
     * Number of cells whose saved letter matches the answer, ignoring case, set by jumlahBenar.
     */
    static int JUMLAH_BENAR;
    private String lastText;
    /**
     * Static, so one rewarded ad object is reused. It is created and loaded in onCreateView and
     * reloaded after each close.
     */
    public static RewardedVideoAd mRewardedVideoAd;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        ((MainActivity) getActivity()).setCountFragment(1);

        pref = ((MainActivity) getActivity()).pref;
        // Points are read here and again below as oldPoint. CEK is the value the check button
        // decrements.
        CEK = pref.loadInt("point", 10);

        items = new ArrayList<>();
        random = new Random();

        recyclerView = rootView.findViewById(R.id.rc_main);
        linearLayout = rootView.findViewById(R.id.liner_btn);
        txtPoint = rootView.findViewById(R.id.textPoint);
        txtClue = rootView.findViewById(R.id.textClue);
        txtSkor = rootView.findViewById(R.id.textskor);
        txtLevel = rootView.findViewById(R.id.textlevel);
        btn1 = rootView.findViewById(R.id.btn1);
        btn2 = rootView.findViewById(R.id.btn2);
        btn3 = rootView.findViewById(R.id.btn3);
        btn4 = rootView.findViewById(R.id.btn4);
        btn5 = rootView.findViewById(R.id.btn5);
        btn6 = rootView.findViewById(R.id.btn6);
        btn7 = rootView.findViewById(R.id.btn7);
        btn8 = rootView.findViewById(R.id.btn8);
        btn9 = rootView.findViewById(R.id.btn9);
        btn10 = rootView.findViewById(R.id.btn10);
        btnCek = rootView.findViewById(R.id.btnCek);
        btnBantuan = rootView.findViewById(R.id.btnBantuan);
        btnHelp = rootView.findViewById(R.id.btnHelp);
        btnHps = rootView.findViewById(R.id.btnHps);
        btnRate = rootView.findViewById(R.id.btnRate);

        oldSkor = pref.loadInt("skors", 0);
        oldLevel = pref.loadInt("level", 1);
        oldPoint = pref.loadInt("point", 10);
        FontPetunjuk = pref.loadInt("size_font_petunjuk", 16);

        txtPoint.setText(String.valueOf(CEK));
        txtSkor.setText(String.valueOf(oldSkor));
        txtLevel.setText(String.valueOf(oldLevel));
        txtClue.setText("Teka-Teki Silang");
        txtClue.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontPetunjuk);

        // A level passed in the arguments overrides the saved one. Before a rebuild,
        // myDialogOnClick clears the arguments so the saved level is used.
        if (getArguments() != null) {
            oldLevel = getArguments().getInt("level");
        }

        // Must run after oldLevel is final and before the layout manager is made, because it sets
        // soal (the span count) and fills items.
        soal();

        gridLayoutManager = new GridLayoutManager(getActivity(), soal);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is built over the already filled items list, so the grid shows the whole
        // level once onPostExecute attaches it.
        new loadSoal().execute();
        // Posted so it runs after layout, when heights are known. The saved bar height "size" is
        // the base that onClick's resize adds to.
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                pref.savedInt("size", linearLayout.getHeight());
                heightTxtClue = txtClue.getHeight();
            }
        });
        KlikButton();

        // Starts loading a rewarded video at once, so the reward dialog has an ad ready. Callbacks
        // arrive in the RewardedVideoAdListener methods below.
        MobileAds.initialize(getActivity(), getString(R.string.ADMOB_APP_ID));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd(getString(R.string.REWARD_ID), new AdRequest.Builder().build());
        return rootView;

    }


    /**
     * Creates the Adapter in doInBackground and attaches it in onPostExecute, which runs on the
     * main thread where RecyclerView may be touched.
     */
    private class loadSoal extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            adapter = new Adapter(getActivity(), items, GameFragment.this);
            // Starts in answer-showing mode when the saved "bantuan" flag is on.
            adapter.Bantuan(pref.loadBoolean("bantuan"));
            return "selesai";
        }

        @Override
        protected void onPostExecute(String result) {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Exactly one of the first two branches runs, since oldLevel - 1 < length is the same test as
     * oldLevel <= length. For example, with 50 puzzles, level 50 loads index 49 and level 51 opens
     * the non-cancelable "selesai" dialog instead. In that case adaSoal stays false and items
     * stays empty.
     */
    private void soal() {

        //TTS 10 X 10
        if (oldLevel - 1 < Soal.SOAL10X10.length) {
            soal = 10;
            adaSoal = true;
            tts = new LevelManager(Soal.SOAL10X10);
            tts.Soal10x10(oldLevel - 1);
        }

        if (oldLevel > Soal.SOAL10X10.length) {
            adaSoal = false;
            fragment = new DialogFragments();
            fragment.DialogFragments(this);
            Bundle b = new Bundle();
            b.putString("kode", "selesai");
            fragment.setArguments(b);
            fragment.setCancelable(false);
            manager = getFragmentManager();
            manager.beginTransaction().setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar).add(fragment, "dialogFragment").show(fragment).commit();
        }

        if (adaSoal) {
            int x = 0;
            for (int j = 0; j < soal; j++) {
                for (int i = 0; i < soal; i++) {
                    Data item = new Data();
                    // x counts row by row, so a cell's id equals its index in items: row 2, column
                    // 3 gives 23. updateKotak and jumlahBenar rely on the id, the list index and
                    // the preference key being the same number.
                    item.setId(x);
                    item.setTts(tts.Tts().hTts(j, i));
                    item.setKode(tts.Tts().hKode(j, i));
                    item.setClue(tts.Tts().hClue(j, i));
                    item.setOrie(tts.Tts().hOrie(j, i));
                    Log.i("tts", tts.Tts().hTts(j, i));
                    // update starts empty each time the grid is built.
                    item.setUpdate("");
                    x++;
                    items.add(item);
                }
            }
        }
    }

    /**
     * Each letter button passes its current text to updateKotak for the selected cell. The delete
     * button passes an empty string, which updateKotak treats as a step backwards.
     */
    public void KlikButton() {
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn1.getText().toString());
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn2.getText().toString());
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn3.getText().toString());
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn4.getText().toString());
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn5.getText().toString());
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn6.getText().toString());
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn7.getText().toString());
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn8.getText().toString());
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn9.getText().toString());
            }
        });
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, btn10.getText().toString());
            }
        });
        btnHps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateKotak(ID, "");
            }
        });
        btnCek.setOnClickListener(new View.OnClickListener() {

            // A 1.5 second timer that ends a reveal. onTick does nothing; only onFinish matters.
            private CountDownTimer timerDown = new CountDownTimer(1500, 100) {
                @Override
                public void onTick(long showTimer) {
                }

                @Override
                public void onFinish() {
                    // CEK is tested after the click has decremented it. With 1 point left, a press
                    // brings it to 0, so after 1.5 s the else branch runs. That branch hides the
                    // answers again unless help mode is saved on, and puts back the clue text
                    // saved in lastText.
                    if (CEK > 0 && !pref.loadBoolean("bantuan")) {
                        adapter.Bantuan(false);
                    } else {
                        // Help mode, if it is on, stays on.
                        adapter.Bantuan(pref.loadBoolean("bantuan"));
                        txtClue.setText(lastText);
                    }
                    adapter.notifyDataSetChanged();
                }
            };

            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playPopKlik();
                // Stored so the timer can put the clue back after the "points used up" message
                // below replaces it.
                lastText = txtClue.getText().toString();
                // Costs one point, and only while points remain and the "bantuan" mode is off. The
                // new count is saved at once so it survives a restart. With help mode on and points
                // left, the answers are already shown and nothing happens.
                if (CEK > 0 && !pref.loadBoolean("bantuan")) {
                    timerDown.start();
                    adapter.Bantuan(true);
                    adapter.notifyDataSetChanged();
                    CEK--;
                    txtPoint.setText(String.valueOf(CEK));
                    ((MainActivity) getActivity()).pref.savedInt("point", CEK);
                } else if (CEK <= 0) {
                    // With no points left, the clue line briefly shows a notice offering a video
                    // for +10 points, and the timer restores it.
                    txtClue.setText(Html.fromHtml("<font color='yellow'><b>Point bantuan telah habis</b></font"+"><br/>"+"<font color='white'>Lihat Video, Bonus +10 Point</font>"),TextView.BufferType.SPANNABLE);
                    timerDown.start();
                }
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through myDialogOnClick so the rating dialog is opened the same way as from
                // a dialog callback.
                myDialogOnClick("rate");
            }
        });

        btnBantuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playPopKlik();
                // cekGame("bantuan") is true only while help mode is off, so the help dialog
                // cannot be opened twice. It also recounts the correct cells as a side effect.
                if (cekGame("bantuan")) {
                    fragment = new DialogFragments();
                    fragment.DialogFragments(GameFragment.this);
                    Bundle b = new Bundle();
                    b.putString("kode", "bantuan");
                    fragment.setArguments(b);
                    manager = getFragmentManager();
                    manager.beginTransaction().setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar).add(fragment, "dialogFragment").show(fragment).commit();
                    // Runs the transaction now instead of on the next loop pass, so the dialog is
                    // added before any further click.
                    manager.executePendingTransactions();
                }
            }
        });

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).raw.playPopKlik();
                // Opens the dialog with code "reward", the entry point to the rewarded video that
                // refills points.
                fragment = new DialogFragments();
                fragment.DialogFragments(GameFragment.this);
                Bundle b = new Bundle();
                b.putString("kode", "reward");
                fragment.setArguments(b);
                manager = getFragmentManager();
                manager.beginTransaction().setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar).add(fragment, "dialogFragment").show(fragment).commit();
                manager.executePendingTransactions();
            }
        });

    }


    /**
     * Writes text into the cell whose id matches, chooses where the cursor goes next, persists the
     * letter and then checks for a finished puzzle. With no cell selected (id -1) nothing happens.
     */
    public void updateKotak(int id, String text) {
        if (id >= 0) {
            for (Data item : items) {
                if (item.getId() == id) {
                    int pos = items.indexOf(item);
                    posisi = pos;
                    // A letter moves the cursor forward along the word, and an empty text (delete)
                    // moves it back. Horizontal words step by 1 and vertical words by soal. For
                    // example, at pos 23 a horizontal word goes to 24 or back to 22, and a
                    // vertical word goes to 33 or back to 13.
                    if (text != "") {
                        if (item.getKode().contains(":")) {

                            // A kode with ":" marks a cell shared by two words. The first half is
                            // the horizontal word and the second half the vertical one, and DOBEL
                            // tells which word was tapped. If DOBEL matches neither half, nextPos
                            // keeps its previous value.
                            String[] kode = item.getKode().split(":");
                            if (DOBEL.equals(kode[0])) {
                                nextPos = pos + 1;
                            } else if (DOBEL.equals(kode[1])) {
                                nextPos = soal + pos;
                            }

                        } else if (item.getOrie()) {
                            nextPos = pos + 1;
                        } else {
                            nextPos = soal + pos;
                        }
                    } else {
                        if (item.getKode().contains(":")) {
                            String[] kode = item.getKode().split(":");
                            if (DOBEL.equals(kode[0])) {
                                nextPos = pos - 1;
                            } else if (DOBEL.equals(kode[1])) {
                                nextPos = pos - soal;
                            }

                        } else if (item.getOrie()) {
                            nextPos = pos - 1;
                        } else {
                            nextPos = pos - soal;
                        }
                    }
                    // The cursor stays on the edited cell when the step leaves the list, lands on
                    // a square with no kode, or falls outside the range given by
                    // adapter.blokKotak1() and blokKotak().
                    if (nextPos <= items.size() - 1 && nextPos >= 0) {
                        if (nextPos < items.size() - 1 || nextPos > 0) {
                            if (items.get(nextPos).getKode() == null || nextPos > adapter.blokKotak() || nextPos < adapter.blokKotak1()) {
                                nextPos = posisi;
                            }
                        }
                    } else {
                        nextPos = posisi;
                    }
                    // Each letter is saved under its cell index as the preference key. jumlahBenar
                    // reads the saved letters back by the same key.
                    item.setUpdate(text);
                    pref.savedPreference(String.valueOf(pos), text);
                }
            }
            // Tells the adapter which cell was edited and where the highlight moves.
            adapter.nextPost(posisi, nextPos);

            // Checked after every entry. When all answer cells match, cekGame also saves the next
            // level and the new score before the "berhasil" dialog opens.
            if (cekGame("selesai")) {
                fragment = new DialogFragments();
                fragment.DialogFragments(this);
                Bundle b = new Bundle();
                b.putString("kode", "berhasil");
                fragment.setArguments(b);
                fragment.setCancelable(false);
                manager = getFragmentManager();
                manager.beginTransaction().setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar).add(fragment, "dialogFragment").show(fragment).commit();
                manager.executePendingTransactions();
            }
        }
    }

    /**
     * Recounts correct cells first, then answers one of two questions. "bantuan" asks whether help
     * mode is off. "selesai" asks whether every answer cell is filled correctly, and in that case
     * it saves the progress.
     */
    private boolean cekGame(String kata) {
        jumlahBenar();
        if (kata == "bantuan" && !pref.loadBoolean("bantuan")) {
            return true;
        } else if (kata == "selesai" && JUMLAH_BENAR == JUMLAHTTS) {
            // The new score is the old score plus the points held now, so unspent help points
            // become score. For example, a score of 40 with 7 points left becomes 47.
            int loadPoint = pref.loadInt("point", 10);
            pref.savedInt("level", oldLevel + 1);
            pref.savedInt("skors", oldSkor + loadPoint);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks all cells in index order. It counts matches between each answer and its saved letter,
     * ignoring case, and counts cells whose answer is not a single space. The puzzle is finished
     * when the two counts are equal.
     */
    private void jumlahBenar() {
        int hasil = 0, jmlTts = 0;
        for (int i = 0; i < items.size(); i++) {
            Data x = items.get(i);
            if (x.getTts().toUpperCase().equals(pref.loadPreference(String.valueOf(i)).toUpperCase())) {
                hasil += 1;
            }
            if (!x.getTts().equals(" ")) {
                jmlTts += 1;
            }
        }
        JUMLAH_BENAR = hasil;
        JUMLAHTTS = jmlTts;
    }


    @Override
    public void onLongClick(Adapter.ViewHolder holder, int position) {
    }

    /**
     * Selects the tapped cell: it records its id and the chosen word code for updateKotak, picks
     * that word's answer and clue, and deals the answer letters onto the buttons. noUbah true
     * keeps the current button letters.
     */
    @Override
    public void onClick(String dobel, int position, boolean noUbah) {
        Data item = items.get(position);
        ID = item.getId();
        DOBEL = dobel;
        String kode = "", clue = "";

        // A crossing cell holds two answers split by ":" and two clues split by ";". The half
        // whose code equals dobel is used.
        if (item.getKode().contains(":")) {
            String[] kod = item.getKode().split(":");
            String[] clu = item.getClue().split(";");
            if (dobel.equals(kod[0])) {
                kode = kod[0];
                clue = clu[0];
            } else if (dobel.equals(kod[1])) {
                kode = kod[1];
                clue = clu[1];
            }
        } else {
            kode = item.getKode();
            clue = item.getClue();
        }
        // Ten slots, one per letter button. "" marks a free slot.
        String hurufAcak[] = new String[10];
        for (int i = 0; i < 10; i++) {
            hurufAcak[i] = "";
        }

        // Places the letters of kode into random free slots until every letter has landed. j
        // advances only when a letter lands. On a collision it tries the next slot, then slot j,
        // then one more random slot.
        for (int j = 0; j < kode.length(); ) {
            // Example with kode "ABC": a draw of 4 puts A in slot 4. A second draw of 4 finds it
            // taken, so B goes to slot 5. The ten slots hold at most ten letters, so the loop
            // relies on kode being no longer than that.
            int hurufAcakId = random.nextInt(10);
            if (hurufAcak[hurufAcakId] == "") {
                hurufAcak[hurufAcakId] = String.valueOf(kode.charAt(j));
                j++;
            } else {
                if (hurufAcakId + 1 < 10) {
                    hurufAcakId = hurufAcakId + 1;
                } else {
                    // From slot 9 there is no next slot, so the fallback is slot j, the slot
                    // matching the letter's own position in the word.
                    hurufAcakId = j;
                }
                if (hurufAcak[hurufAcakId] == "") {
                    hurufAcak[hurufAcakId] = String.valueOf(kode.charAt(j));
                    j++;
                } else if (hurufAcak[j] == "") {
                    hurufAcak[j] = String.valueOf(kode.charAt(j));
                    j++;
                } else {
                    hurufAcakId = random.nextInt(10);
                    if (hurufAcak[hurufAcakId] == "") {
                        hurufAcak[hurufAcakId] = String.valueOf(kode.charAt(j));
                        j++;
                    }
                }
            }
        }

        // Any slot still free gets a random lowercase letter (index 0 to 24 of the alphabet
        // string), so each button shows something.
        for (int a = 0; a < 10; a++) {
            int huruf = random.nextInt(25);
            if (hurufAcak[a] == "") {
                hurufAcak[a] = String.valueOf("abcdefghijklmnopqrstuvwxyz".charAt(huruf));
            }
        }

        // Only the clue's first character is upper-cased, e.g. "ibu kota" becomes "Ibu kota".
        if (clue != "") {
            String l = String.valueOf(clue.charAt(0));
            txtClue.setText(clue.replaceFirst(l, l.toUpperCase()));
        }

        // Slots map to buttons in a fixed mixed order: slot 9 goes to btn3, slot 2 to btn7 and
        // slot 6 to btn10. The rest go in order.
        if (!noUbah) {
            btn1.setText(hurufAcak[0]);
            btn2.setText(hurufAcak[1]);
            btn3.setText(hurufAcak[9]);
            btn4.setText(hurufAcak[3]);
            btn5.setText(hurufAcak[4]);
            btn6.setText(hurufAcak[5]);
            btn7.setText(hurufAcak[2]);
            btn8.setText(hurufAcak[7]);
            btn9.setText(hurufAcak[8]);
            btn10.setText(hurufAcak[6]);
        }

        // Grows the button bar with the clue. If the clue became taller than at start, half its
        // height is added to the saved base: a 100 px clue against a 50 px start adds 50 to
        // "size".
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                int a = 0;
                if (txtClue.getHeight() > heightTxtClue) a = (txtClue.getHeight() / 2);
                params.height = a + pref.loadInt("size", 36);
                linearLayout.setLayoutParams(params);
            }
        });

    }

    /**
     * Handles the codes sent back by DialogFragments. Codes are compared by reference, so callers
     * pass the same literals used here.
     */
    @Override
    public void myDialogOnClick(String data) {
        if (data == "bantuan_true") {
            // Help mode was bought in the dialog, so the point count is re-read from preferences
            // and all answers are shown.
            txtPoint.setText("Point :" + pref.loadInt("point"));
            adapter.Bantuan(true);
            adapter.notifyDataSetChanged();

        } else if (data == "berhasil") {

            // A solved level chains into a second, non-cancelable dialog with code "lanjut".
            fragment = new DialogFragments();
            fragment.DialogFragments(this);
            Bundle b = new Bundle();
            b.putString("kode", "lanjut");
            fragment.setArguments(b);
            fragment.setCancelable(false);
            manager = getFragmentManager();
            manager.beginTransaction().setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar).add(fragment, "dialogFragment").show(fragment).commit();

        } else if (data == "loadFragment") {
            // Detach and attach, each in its own transaction, rebuild the view, so onCreateView runs
            // again with the level saved by cekGame, not a level from the arguments.
            setArguments(null);
            getFragmentManager().beginTransaction().detach(this).commitNow();
            getFragmentManager().beginTransaction().attach(this).commitNow();
        } else if (data == "rate") {
            // Also used by the rate button, which calls this method directly with "rate".
            fragment = new DialogFragments();
            fragment.DialogFragments(this);
            Bundle b = new Bundle();
            b.putString("kode", "rating");
            fragment.setArguments(b);
            fragment.setCancelable(false);
            manager = getFragmentManager();
            manager.beginTransaction().setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar).add(fragment, "dialogFragment").show(fragment).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next video right away, so the help dialog can offer another reward.
        mRewardedVideoAd.loadAd(getString(R.string.REWARD_ID), new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

        ((MainActivity) getActivity()).pref.rewardPoint();
        // rewardPoint changes the stored points, so CEK is reloaded from preferences to match and
        // shown on screen.
        CEK = pref.loadInt("point", 10);
        txtPoint.setText(String.valueOf(CEK));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onResume() {
        // The ad object is forwarded the fragment's lifecycle. Pause and resume pair with onPause,
        // and destroy runs when the fragment is destroyed.
        mRewardedVideoAd.resume(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(getActivity());
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(getActivity());
        super.onDestroy();
    }

}
