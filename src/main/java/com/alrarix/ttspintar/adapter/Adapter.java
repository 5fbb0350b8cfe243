/*
 * Binds a list of Data cells into a RecyclerView grid. Cells with a null clue are drawn black; the
 * others show the entered letter and, in help mode, the answer in red with a mark when they
 * differ. A tap stores the selected position and sets the shared code string sama through
 * focusKotak. The following rebind gives the tapped cell the focus background and every other cell
 * matching sama a second highlight, recording the bounds in awal and akhir for blokKotak and
 * blokKotak1.
 */
package com.alrarix.ttspintar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrarix.ttspintar.R;
import com.alrarix.ttspintar.utils.Preferences;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    private ArrayList<Data> item;
    private ClickListener clickListener;
    private Context context;
    private Preferences pref;
    /**
     * Position of the most recently bound cell highlighted as matching sama; -1 until one is
     * found, and never reset afterwards.
     */
    private int akhir = -1;
    /**
     * First focused or highlighted position of the current group; starts at 0, so nothing is
     * recorded until a tap resets it to -1, and nextPost leaves it unchanged.
     */
    private int awal;
    /**
     * Flipped on each tap of a two-code cell, so repeated taps alternate between its first and
     * second code.
     */
    private boolean orientation = false;
    private String sama = "";
    private int selectedItem = -1;
    /**
     * True when focus moved through nextPost, false after a tap; passed to the listener as is.
     */
    private boolean noUbah;
    private boolean bantuan;
    /**
     * Highest position animated so far; it starts at 0, so position 0 is never animated.
     */
    private int lastPosition;

    public Adapter(Context context, ArrayList<Data> item, ClickListener clickListener) {
        this.item = item;
        this.clickListener = clickListener;
        this.context = context;
        pref = new Preferences(context);
    }

    public void Bantuan(boolean bantuan) {
        this.bantuan = bantuan;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kotak, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
        Data model = item.get(position);
        setAnimation(holder.itemView, position);

        if (model.getUpdate() != "")
            holder.txtItem.setText(model.getUpdate().toUpperCase());
        else holder.txtItem.setText("");

        if (model.getClue() != null) {
            boolean focus = false;
            int kotak = R.drawable.bg_kotak_putih;
            // Help mode compares answer and entry upper-cased, so the match ignores case; on a
            // mismatch the answer replaces the entry in red.
            if (!bantuan) {
                holder.imgSalah.setVisibility(View.GONE);
                holder.txtItem.setTextColor(Color.BLACK);
            } else {
                if (model.getTts().toUpperCase().equals(model.getUpdate().toUpperCase())) {
                    holder.imgSalah.setVisibility(View.GONE);
                    holder.txtItem.setTextColor(Color.BLACK);
                } else {
                    holder.imgSalah.setVisibility(View.VISIBLE);
                    holder.txtItem.setTextColor(Color.RED);
                    holder.txtItem.setText(model.getTts().toUpperCase());
                }
            }
            // The listener is called while binding, so it fires on every rebind that includes the
            // selected cell, whether from a tap or from nextPost.
            if (selectedItem == position) {
                focus = true;
                if (awal < 0) {
                    awal = position;
                }
                kotak = R.drawable.bg_kotak_focus;
                clickListener.onClick(sama, position, noUbah);
            }
            holder.main_linear.setBackgroundResource(kotak);
            // kotak returns early for the focused cell, so the focus background set above is kept.
            kotak(holder, model, focus, position);
        } else {
            holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_hitam);
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    /**
     * Moves focus without changing sama or awal, so the highlighted group stays the same.
     */
    public void nextPost(int post, int next) {
        selectedItem = next;
        noUbah = true;
        notifyDataSetChanged();
    }

    public void focusKotak(int position) {
        Data model = item.get(position);
        // The rebind runs only on the next layout pass, so the sama set below is already in place
        // when cells are bound.
        notifyDataSetChanged();
        if (model.getKode() == null) return;

        // For a code such as "3:7", the first tap turns orientation true and picks 3, and the next
        // tap picks 7. A single code is used as is, and a null code leaves sama unchanged.
        if (model.getKode().contains(":")) {
            if (orientation) orientation = false;
            else orientation = true;

            String[] kode = model.getKode().split(":");
            if (orientation) sama = kode[0];
            else sama = kode[1];

        } else
            sama = model.getKode();
    }

    /**
     * Highlights an unfocused cell whose code, or either half of a two-part code, equals sama,
     * then records it in akhir and, if still unset, in awal.
     */
    private void kotak(ViewHolder holder, Data model, boolean focus, int position) {
        if (focus) return;
        if (model.getKode().contains(":")) {
            String[] kode = model.getKode().split(":");
            if (sama.equals(kode[0])) {
                holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                akhir = position;
                if (awal < 0) awal = position;
            } else if (sama.equals(kode[1])) {
                holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                akhir = position;
                if (awal < 0) awal = position;
            }
        } else {
            if (sama.equals(model.getKode())) {
                holder.main_linear.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                akhir = position;
                if (awal < 0) awal = position;
            }
        }
    }

    public int blokKotak() {
        return akhir;
    }

    /**
     * For example, an awal of 24 returns 23.
     */
    public int blokKotak1() {
        return awal - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtItem;
        private ImageView imgSalah;
        private RelativeLayout main_linear;
        private float soal;
        private float FontKotak = 20;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtItem = itemView.findViewById(R.id.text_item);
            imgSalah = itemView.findViewById(R.id.img_salah);
            main_linear = itemView.findViewById(R.id.linear_main);

            // cell height: remaining screen height split over the rows of the grid
            int height = (int) (Float.parseFloat(pref.loadPreference("screen_height")) - pref.loadInt("size", 36));
            // screen_height must be stored as a numeric string, since Float.parseFloat throws
            // otherwise; the 66 dp margin is converted to pixels with the display density.
            float size = height - (66 * context.getResources().getDisplayMetrics().density);

            // A list of 144 items is split into 12 rows, any other count into 10.
            if (getItemCount() == 144) soal = 12f; else soal = 10f;

            // For example, screen_height 1920 minus size 36 is 1884. With density 3, subtract 198
            // to get 1686, then divide by 12 for 140 px per cell.
            main_linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (size / soal)));

            // The stored size replaces the default 20 and is applied in sp.
            FontKotak = pref.loadInt("size_font_kotak", 20);

            txtItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontKotak);

            main_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is ignored while the position is NO_POSITION. Otherwise it resets awal
                    // to -1 so that the rebind records the start of the new group.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        selectedItem = getAdapterPosition();
                        noUbah = false;
                        awal = -1;
                        focusKotak(selectedItem);
                    }
                }
            });
        }
    }

    public interface ClickListener {
        void onLongClick(ViewHolder view, int position);

        void onClick(String kode, int position, boolean noUbah);
    }
}
