/*
 * Shows four item slots from frag_main_miao_f, each with an image, a name, a current price and a
 * struck-through old price. onCreateContentView supplies the layout, and init then runs the base
 * setup followed by findViews. findViews needs the inherited view to already hold that layout. The
 * fragment listens to the four images itself, and onClick maps each tapped image to its slot
 * number by identity. setmIndexModel only stores the model passed in.
 */
package com.raltedex.contentfragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baichuan.o2o.R;
import com.raltedex.fragment.BaseFragment;
import com.raltedex.model.Index_indexActModel;

public class MiaoFragment extends BaseFragment {

    /**
     * Fields come in groups of four, one group per slot from 1 to 4. Only the image in each group
     * receives clicks.
     */
    private ImageView ivHomeMain1;
    private TextView tvHomeMainMiao1Name;
    private TextView tvHomeMainMiao1NowPrise;
    private TextView tvHomeMainMiao1OldPride;
    private ImageView ivHomeMain2;
    private TextView tvHomeMainMiao2Name;
    private TextView tvHomeMainMiao2NowPrise;
    private TextView tvHomeMainMiao2OldPride;
    private ImageView ivHomeMain3;
    private TextView tvHomeMainMiao3Name;
    private TextView tvHomeMainMiao3NowPrise;
    private TextView tvHomeMainMiao3OldPride;
    private ImageView ivHomeMain4;
    private TextView tvHomeMainMiao4Name;
    private TextView tvHomeMainMiao4NowPrise;
    private TextView tvHomeMainMiao4OldPride;

    /**
     * Null until setmIndexModel is called.
     */
    private Index_indexActModel mIndexModel;

    /**
     * Binds all sixteen slot views, styles the four old prices and wires the image clicks. If an
     * id is missing from the layout, findViewById gives null and the calls below throw.
     */
    private void findViews() {
        ivHomeMain1 = (ImageView) view.findViewById(R.id.iv_home_main_1);
        tvHomeMainMiao1Name = (TextView) view.findViewById(R.id.tv_home_main_miao_1_name);
        tvHomeMainMiao1NowPrise = (TextView) view.findViewById(R.id.tv_home_main_miao_1_now_prise);
        tvHomeMainMiao1OldPride = (TextView) view.findViewById(R.id.tv_home_main_miao_1_old_pride);

        ivHomeMain2 = (ImageView) view.findViewById(R.id.iv_home_main_2);
        tvHomeMainMiao2Name = (TextView) view.findViewById(R.id.tv_home_main_miao_2_name);
        tvHomeMainMiao2NowPrise = (TextView) view.findViewById(R.id.tv_home_main_miao_2_now_prise);
        tvHomeMainMiao2OldPride = (TextView) view.findViewById(R.id.tv_home_main_miao_2_old_pride);

        ivHomeMain3 = (ImageView) view.findViewById(R.id.iv_home_main_3);
        tvHomeMainMiao3Name = (TextView) view.findViewById(R.id.tv_home_main_miao_3_name);
        tvHomeMainMiao3NowPrise = (TextView) view.findViewById(R.id.tv_home_main_miao_3_now_prise);
        tvHomeMainMiao3OldPride = (TextView) view.findViewById(R.id.tv_home_main_miao_3_old_pride);

        ivHomeMain4 = (ImageView) view.findViewById(R.id.iv_home_main_4);
        tvHomeMainMiao4Name = (TextView) view.findViewById(R.id.tv_home_main_miao_4_name);
        tvHomeMainMiao4NowPrise = (TextView) view.findViewById(R.id.tv_home_main_miao_4_now_prise);
        tvHomeMainMiao4OldPride = (TextView) view.findViewById(R.id.tv_home_main_miao_4_old_pride);

        //添加中划线
        tvHomeMainMiao1OldPride.setPaintFlags(tvHomeMainMiao1OldPride.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // OR-ing the strike-through bit into the current flags keeps any paint flags the TextView
        // already has, such as anti-aliasing, instead of replacing them.
        tvHomeMainMiao2OldPride.setPaintFlags(tvHomeMainMiao2OldPride.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvHomeMainMiao3OldPride.setPaintFlags(tvHomeMainMiao3OldPride.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvHomeMainMiao4OldPride.setPaintFlags(tvHomeMainMiao4OldPride.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Registering this fragment routes every image tap into onClick below. The name and price
        // texts get no listener, so taps on them never reach it.
        ivHomeMain1.setOnClickListener(this);
        ivHomeMain2.setOnClickListener(this);
        ivHomeMain3.setOnClickListener(this);
        ivHomeMain4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the toast shows the tapped slot's number; for example,
        // a tap on ivHomeMain3 shows "3". Views not matched here get only the base handling.
        super.onClick(v);
        if (v == ivHomeMain1) {
            Toast.makeText(getContext(), "1", Toast.LENGTH_SHORT).show();
        } else if (v == ivHomeMain2) {
            Toast.makeText(getContext(), "2", Toast.LENGTH_SHORT).show();
        } else if (v == ivHomeMain3) {
            Toast.makeText(getContext(), "3", Toast.LENGTH_SHORT).show();
        } else if (v == ivHomeMain4) {
            Toast.makeText(getContext(), "4", Toast.LENGTH_SHORT).show();
        }
    }

    public void setmIndexModel(Index_indexActModel mIndexModel) {
        this.mIndexModel = mIndexModel;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The layout set here must define every id that findViews looks up.
        return setContentView(R.layout.frag_main_miao_f);
    }

    @Override
    protected void init() {
        // The base setup runs before the lookups, so findViews comes last in init.
        super.init();
        findViews();
    }

}
