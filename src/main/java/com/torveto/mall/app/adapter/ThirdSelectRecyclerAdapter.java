/*
 * Shows NamedRef entries as a single-choice list; the chosen row gets a configurable background
 * colour and red text, and the others no background and dark grey text. Selection can be set by
 * index through setItems, by object through setSelectedItem or setItemsAndSelect, or by a tap. A
 * tap stores the index, refreshes all rows and hands the tapped object, not its index, to the
 * listener. The non-static holder reads selectedBackgroundColor from its enclosing adapter when
 * drawing.
 */
package com.torveto.mall.app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.NamedRef;

import java.util.ArrayList;
import java.util.List;

public class ThirdSelectRecyclerAdapter extends RecyclerView.Adapter {

  public List<? extends NamedRef> items = new ArrayList<>();
  public ThirdClickListener listener;
  public int selectedPosition;

  public static int getSelectedBackgroundColor(ThirdSelectRecyclerAdapter adapter) {
    return adapter.selectedBackgroundColor;
  }

  /**
   * 0 is a fully transparent colour int, so until setSelectedBackgroundColor is called the chosen
   * row has no visible background.
   */
  public int selectedBackgroundColor = 0;


  public void setSelectedItem(NamedRef item){
    // Starts from -1 so that a null item, or one not found, leaves no row marked.
    this.selectedPosition = -1;

    if(item!=null){


      for (int i = 0; i < this.items.size(); i++) {
        // Identity, not equals: only the same object from the list matches, and an equal copy
        // gives -1.
        if (item == this.items.get(i)) {
          this.selectedPosition = i;
          break;
        }
      }
    }

    notifyDataSetChanged();

  }


  public interface ThirdClickListener {

    void onItemClick(NamedRef namedRef);
  }


  public void setItems(List<? extends NamedRef> items, int position) {

    if (items != null) {
      this.items = items;
      this.selectedPosition = position;

      notifyDataSetChanged();
    }
  }

  public void setItemsAndSelect(List<? extends NamedRef> items, NamedRef selectedItem) {

    // Unlike setItems, a null list keeps the old items but still resets and searches the
    // selection, then refreshes.
    if (items != null) {
      this.items = items;
    }

    this.selectedPosition = -1;

    if(selectedItem!=null){


      for (int i = 0; i < this.items.size(); i++) {
        if (selectedItem == this.items.get(i)) {
          this.selectedPosition = i;
          break;
        }
      }
    }

    notifyDataSetChanged();

  }



  public void setSelectedBackgroundColor(@ColorInt int selectedColor) {
    // No refresh here; rows already drawn keep the old colour until they are next bound.
    this.selectedBackgroundColor = selectedColor;
  }


  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setOnItemClickListener(ThirdClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    ThirdSelectViewHolder selectViewHolder = (ThirdSelectViewHolder) holder;

    NamedRef item = items.get(position);
    selectViewHolder.bind(item);

    selectViewHolder.itemView
        .setOnClickListener((view) -> handleItemClick(position, item, view));

    // Selection styling is applied after the text on every bind, so a recycled row never keeps
    // another row's colours.
    selectViewHolder.setSelected(selectedPosition == position);

  }

  private void handleItemClick(int position, NamedRef item, View view) {
    selectedPosition = position;
    notifyDataSetChanged();

    if (listener != null) {
      listener.onItemClick(item);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    View root = inflater.inflate(R.layout.view_third_select_item, parent, false);

    return new ThirdSelectViewHolder(root);
  }


  public class ThirdSelectViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_name)
    public TextView viewName;

    public ThirdSelectViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }


    public void setSelected(boolean selected) {
      int bgColor =
          (selected) ? ThirdSelectRecyclerAdapter.getSelectedBackgroundColor(ThirdSelectRecyclerAdapter.this) : 0;
      viewName.setBackgroundColor(bgColor);

      int selectTxtColor =
          (selected) ? Color.parseColor("#EE2222") : Color.parseColor("#333333");
      viewName.setTextColor(selectTxtColor);
    }
    
    public void bind(NamedRef namedRef) {
      viewName.setText(namedRef.name);
    }


  }

}
