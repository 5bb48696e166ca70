/*
 * Row model for a category or filter list. Each instance holds a display name, a path, an optional
 * count or label, expansion and selection state, and a weakly held link callback. A click toggles
 * expansion when the row is toggleable, then reports the name and path to the callback if it is
 * still alive. Some setters notify bound views while others (selected, children, type, key) change
 * state silently, so a view bound to those values is not told about the change.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.sybetia.customermobile.utils.LinkCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CategoryItemViewModel extends BaseObservable {
    /**
     * Row kind codes; none of them is read inside this class.
     */
    public static int TYPE_HEADER = 0;
    public static int TYPE_ITEM = 1;
    public static int TYPE_FOOTER = 2;
    public static int TYPE_LOADING = 3;
    private int count;
    private String name;
    private String label;
    private boolean expanded;
    private boolean persistent;
    private String path;
    private String key;
    private List<String> children;
    private boolean selected;
    private int position;
    /**
     * Weak so the row does not keep its callback alive; onClick checks both the reference and its
     * target before calling.
     */
    private WeakReference<LinkCallback> listener;
    private boolean toggleable;
    private String type;

    /**
     * Base constructor: label starts as "" and children as an empty list, so neither getter
     * returns null until replaced; count stays 0.
     */
    public CategoryItemViewModel(String name, String path, boolean expanded, LinkCallback listener, boolean toggleable,
                                    boolean isPersistent){
        this.name = name;
        this.path = path;
        this.expanded = expanded;
        this.listener = new WeakReference<>(listener);
        this.toggleable = toggleable;
        this.label = "";
        this.children = new ArrayList<>();
        this.persistent = isPersistent;
    }

    /**
     * Count variant: the row is always non-persistent and the label stays empty.
     */
    public CategoryItemViewModel(String name, String path, boolean expanded, LinkCallback listener, boolean toggleable,
                                 int count){
        this( name, path, expanded, listener, toggleable, false);
        this.count = count;
    }

    /**
     * Label variant: the row is always non-persistent and count stays 0.
     */
    public CategoryItemViewModel(String name, String path, boolean expanded, LinkCallback listener, boolean toggleable,
                                 String label){
        this( name, path, expanded, listener, toggleable, false);
        this.label = label;
    }

    public int getCount(){
        return count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(58);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(23);
        notifyPropertyChanged(24);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(90);
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public String getPath() {
        return path;
    }

    /**
     * The filter group type of the row; set without notification.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(38);
    }

    /**
     * True for null as well as "", so a row built by the base or count constructor reports an
     * empty label.
     */
    public boolean isLabelEmpty(){
        return TextUtils.isEmpty(label);
    }

    public void onClick(){
        // Expansion flips before the callback runs, so the callback already sees the new
        // isExpanded value.
        if(toggleable) setExpanded(!isExpanded());
        if(listener != null && listener.get() != null){
            listener.get().onLinkClicked(getName(), getPath());
        }
    }

    /**
     * Replaces each "___" with a dot, scanning left to right without overlap: "men___shoes"
     * becomes "men.shoes", and "a____b" (four underscores) becomes "a._b". A null text throws
     * NullPointerException.
     */
    public static String unescapeDots(String text)
    {
        return text.replace("___", ".");
    }
}
