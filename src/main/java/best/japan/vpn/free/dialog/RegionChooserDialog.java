/*
 * Dialog that fetches a list of d_2 through p5.b().b().d and shows each entry's country name in a
 * plain list. Both lists start empty and are filled in when the b callback runs, in the same
 * order, so the tapped row's index picks the matching d_2 from regions. The hosting activity must
 * implement OnRegionSelectedListener, or the cast in the click handler fails.
 */
package best.japan.vpn.free.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.DialogFragment;

import best.japan.vpn.free.util.AppUtils;

import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.sdk.p5;

import e.a.i.j.b;
import e.a.i.m.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries that the VPN backend serves. A pick goes to the hosting activity's
 * onRegionSelected and closes the dialog.
 */
public class RegionChooserDialog extends DialogFragment {

  public static final String TAG = RegionChooserDialog.class.getSimpleName();

  public static RegionChooserDialog newInstance() {
    return new RegionChooserDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final List<d_2> regions = new ArrayList<>();
    final ArrayAdapter<String> names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);

    // The answer may arrive after the dialog is built; ArrayAdapter.add notifies the list, so rows
    // appear as they come. The empty a override leaves the list empty.
    p5.b().b().d(new b<List<d_2>>() {
      @Override
      public void a(final o e) {
      }

      @Override
      public void b(final List<d_2> countries) {
        regions.addAll(countries);
        for (d_2 country : countries) {
          names.add(AppUtils.countryName(country.a()));
        }
      }
    });

    return new AlertDialog.Builder(requireContext())
        .setTitle("Choose a region")
        .setAdapter(names, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ((OnRegionSelectedListener) requireActivity()).onRegionSelected(regions.get(which));
          }
        })
        .create();
  }

  public interface OnRegionSelectedListener {
    void onRegionSelected(d_2 region);
  }
}
