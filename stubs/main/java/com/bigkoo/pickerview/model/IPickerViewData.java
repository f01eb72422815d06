// Small working replacement for Android-PickerView 3.2's IPickerViewData, written for this project's calls:
// items implementing it are shown in a picker column by this text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
