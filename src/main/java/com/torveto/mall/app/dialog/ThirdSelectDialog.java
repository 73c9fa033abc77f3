/*
 * A three-column cascading picker: the item chosen at level one supplies level two's rows, and the
 * item chosen at level two supplies level three's. A level-one item that is a ProductCategory
 * gives its kinds and a Province gives its cities; a level-two TypedRef gives its types and a City
 * gives its districts. Choosing at one level clears the selections below it, reloads the next
 * column and reports the change to the listener. Confirm reports all three selections, any of
 * which may be null, and restoreSelection rebuilds the columns from saved values.
 */
package com.torveto.mall.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.adapter.ThirdSelectRecyclerAdapter;
import app.model.City;
import app.model.NamedRef;
import app.model.Province;
import app.model.ProductCategory;
import app.model.TypedRef;

import java.util.ArrayList;
import java.util.List;

public class ThirdSelectDialog extends Dialog {
  public interface ThirdSelectDialogListener {
    void onConfirm(NamedRef levelOne, NamedRef levelTwo, NamedRef levelThree);
    void onLevelOneChanged(NamedRef item);
    void onLevelThreeChanged(NamedRef item);
    void onLevelTwoChanged(NamedRef item);
  }

  @BindView(R.id.view_recycler1) public RecyclerView viewRecycler1;
  @BindView(R.id.view_recycler2) public RecyclerView viewRecycler2;
  @BindView(R.id.view_recycler3) public RecyclerView viewRecycler3;

  public ThirdSelectDialogListener listener;
  public ThirdSelectRecyclerAdapter levelOneAdapter;
  public ThirdSelectRecyclerAdapter levelTwoAdapter;
  public ThirdSelectRecyclerAdapter levelThreeAdapter;

  /**
   * Current choice per column; at levels one and two a new tap is compared with it by identity.
   */
  public NamedRef selectedLevelOne;
  public NamedRef selectedLevelTwo;
  public NamedRef selectedLevelThree;

  public ThirdSelectDialog(@NonNull Context context) {
    super(context, R.style.AppDialogTheme);

    initViews(context);
  }

  public final void initViews(Context context) {
    setContentView(R.layout.view_third_select_dialog);
    ButterKnife.bind(this);

    // Init recycler
    LinearLayoutManager manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    // Each column gets its own LinearLayoutManager because one manager cannot be attached to two
    // RecyclerViews.
    viewRecycler1.setLayoutManager(manager);
    levelOneAdapter = new ThirdSelectRecyclerAdapter();
    viewRecycler1.setAdapter(levelOneAdapter);
    levelOneAdapter.setSelectedBackgroundColor(Color.parseColor("#F7F7F7"));

    manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    viewRecycler2.setLayoutManager(manager);
    levelTwoAdapter = new ThirdSelectRecyclerAdapter();
    viewRecycler2.setAdapter(levelTwoAdapter);
    levelTwoAdapter.setSelectedBackgroundColor(Color.parseColor("#FFFFFF"));

    manager = new LinearLayoutManager(context);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    viewRecycler3.setLayoutManager(manager);
    levelThreeAdapter = new ThirdSelectRecyclerAdapter();
    viewRecycler3.setAdapter(levelThreeAdapter);

    // Taps flow through these handlers, which update the selection fields and reload the columns
    // below.
    levelOneAdapter.setOnItemClickListener(item -> onLevelOneSelected(item));
    levelTwoAdapter.setOnItemClickListener(item -> onLevelTwoSelected(item));
    levelThreeAdapter.setOnItemClickListener(item -> onLevelThreeSelected(item));
  }

  @Override
  public void show() {
    super.show();

    Window window = getWindow();
    if (window == null) return;
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  /**
   * Example: (province P, city C, district D) highlights P, loads P.cities with C selected, then
   * loads C.districts with D selected. A level-one value that is neither ProductCategory nor
   * Province empties column two. This makes no listener calls.
   */
  public void restoreSelection(NamedRef levelOne, NamedRef levelTwo, NamedRef levelThree) {
    selectedLevelOne = levelOne;
    selectedLevelTwo = levelTwo;
    selectedLevelThree = levelThree;

    levelOneAdapter.setSelectedItem(levelOne);
    if (levelOne instanceof ProductCategory) {
      levelTwoAdapter.setItemsAndSelect(((ProductCategory) levelOne).kinds, levelTwo);
    }
    else if (levelOne instanceof Province) {
      levelTwoAdapter.setItemsAndSelect(((Province) levelOne).cities, levelTwo);
    }
    else {
      levelTwoAdapter.setItems(new ArrayList<>(), -1);
    }

    // The level three source depends only on levelTwo's own type, not on levelOne's.
    if (levelTwo instanceof TypedRef) {
      levelThreeAdapter.setItemsAndSelect(((TypedRef)levelTwo).types, levelThree);
    }
    else if (levelTwo instanceof City) {
      levelThreeAdapter.setItemsAndSelect(((City)levelTwo).districts, levelThree);
    }
    else {
      levelThreeAdapter.setItems(new ArrayList<>(), -1);
    }
  }

  public void setListener(ThirdSelectDialogListener listener) {
    this.listener = listener;
  }

  /**
   * Loads column one only; columns two and three stay as they are until a level-one tap or
   * restoreSelection.
   */
  public void setLevelOneItems(List<? extends NamedRef> items) {
    levelOneAdapter.setItems(items, -1);
  }

  private void onLevelOneSelected(NamedRef item) {
    // Re-tapping the current item returns here, so the lower selections and the listener are left
    // alone.
    if (selectedLevelOne == item) return;
    selectedLevelOne = item;
    selectedLevelTwo = null;
    selectedLevelThree = null;

    // Column three is always emptied because its rows came from the old level-two choice.
    levelThreeAdapter.setItems(new ArrayList<>(), -1);

    // Example: tapping Province P loads P.cities into column two after both lower selections were
    // cleared, then reports P.
    if (item instanceof ProductCategory) {
      levelTwoAdapter.setItems(((ProductCategory)item).kinds, -1);
    }
    else if (item instanceof Province) {
      levelTwoAdapter.setItems(((Province)item).cities, -1);
    }

    if (listener != null) {
      listener.onLevelOneChanged(item);
    }
  }

  private void onLevelTwoSelected(NamedRef item) {
    // Same identity guard as level one; a new level-two item clears only the level-three choice.
    if (selectedLevelTwo == item) return;
    selectedLevelTwo = item;
    selectedLevelThree = null;

    if (item instanceof TypedRef) {
      levelThreeAdapter.setItems(((TypedRef)item).types, -1);
    }
    else if (item instanceof City) {
      levelThreeAdapter.setItems(((City)item).districts, -1);
    }

    if (listener != null) {
      listener.onLevelTwoChanged(item);
    }
  }

  private void onLevelThreeSelected(NamedRef item) {
    // There is no identity guard here, so tapping the same item again reports it to the listener
    // again.
    selectedLevelThree = item;

    if (listener != null) {
      listener.onLevelThreeChanged(item);
    }
  }

  public void refreshLevelTwo() {
    // Re-reads the selected province's cities list, so rows added to it after the first load show
    // up; other level-one types leave column two as it is.
    if (selectedLevelOne instanceof Province) {
      levelTwoAdapter.setItems(((Province)selectedLevelOne).cities, -1);
    }
  }

  public void refreshLevelThree() {
    // Does the same for the selected city's districts; a level-two choice that is not a City
    // leaves column three unchanged.
    if (selectedLevelTwo instanceof City) {
      levelThreeAdapter.setItems(((City)selectedLevelTwo).districts, -1);
    }
  }

  @OnClick(R.id.view_cancel)
  public void onCancelClick() {
    dismiss();
  }

  @OnClick(R.id.view_confirm)
  public void onConfirmClick() {
    // Dismisses first, then reports whatever is selected, including nulls for columns that were
    // never chosen or were cleared by a higher-level change.
    dismiss();
    if (listener != null) {
      listener.onConfirm(selectedLevelOne, selectedLevelTwo, selectedLevelThree);
    }
  }
}
