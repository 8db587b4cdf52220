/*
 * Shows a RecyclerView list of about-screen cards, each showing the image of one Main_Items entry.
 * Binding gives every row an AboutItemClickListener that holds this adapter and the row position.
 * That listener reads the package-visible context for its slide animation and, for row 0, calls
 * openWhatsAppHelp. openWhatsAppHelp builds a WhatsApp send URL from a phone-number string
 * resource and a fixed Arabic message, then starts it as a view intent.
 */
package app.transfers.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.majeedi.R;

import java.util.ArrayList;

public class AboutItemsAdapter extends RecyclerView.Adapter<AboutItemsAdapter.AboutViewHolder> {

	private ArrayList<Main_Items> items;
	/**
	 * Package-visible so AboutItemClickListener can pass it to Animatoo; openWhatsAppHelp also
	 * starts its activity through it.
	 */
	Context context;
	private int selectedIndex = -1;


	public AboutItemsAdapter(Context context, ArrayList<Main_Items> items) {
		this.items = items;
		this.context = context;
	}


	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(AboutViewHolder holder, int position) {
		holder.iconView.setImageResource(items.get(position).getImage());
		// A new listener is made on each bind, so a recycled row always carries the position it
		// was last bound to.
		holder.itemView.setOnClickListener(new AboutItemClickListener(this, position));
	}

	@Override
	public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.card_layout_about, parent, false);

		return new AboutViewHolder(itemView);
	}

	public static class AboutViewHolder extends RecyclerView.ViewHolder {
		private TextView versionText;
		private ImageView iconView;

		private AboutViewHolder(View v) {
			super(v);
			versionText = v.findViewById(R.id.textViewVersion);
			iconView = v.findViewById(R.id.imageView);
		}
	}

	public void openWhatsAppHelp(){
		try {

			String phoneNumber = context.getString(R.string.phone_number);
			Intent waIntent = new Intent(Intent.ACTION_VIEW);
			String text = "ارغب بالمساعدة في التطبيق";
			// Uri.parse takes this string as built, with the phone number and message appended
			// unchanged.
			String url = "http://api.whatsapp.com/send?phone="+phoneNumber+"&text="+text;
			waIntent.setData(Uri.parse(url));
			context.startActivity(waIntent);

		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

}
