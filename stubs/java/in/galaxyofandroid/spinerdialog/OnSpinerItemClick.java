// Stand-in for the in.galaxyofandroid spinerdialog library (not served here): the row-picked callback of SpinnerDialog.
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
