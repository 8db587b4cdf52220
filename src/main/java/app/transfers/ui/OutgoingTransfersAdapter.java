/*
 * Lists outgoing transfers in a RecyclerView. addTransfers appends to the list and clearTransfers
 * empties it, and both refresh every row. Binding copies each transfer's fields into the row's
 * text views and attaches three listeners. The edit listener gets the transfer object. The details
 * and share listeners get the holder and read back the displayed text when clicked. All three use
 * the package-visible activity, and share also uses shareText.
 */
package app.transfers.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.EXC.Entities.OutgoingTransfer;
import com.selbeto.EXC.majeedi.R;

import java.util.ArrayList;
import java.util.List;

public class OutgoingTransfersAdapter extends RecyclerView.Adapter<OutgoingTransfersAdapter.OutgoingTransferViewHolder> {

	private List<OutgoingTransfer> transfers = new ArrayList<>();
	/**
	 * Package-visible because the click listeners start their activities through it.
	 */
	FragmentActivity activity;
	private int mode;


	public OutgoingTransfersAdapter(FragmentActivity activity, int mode){
		this.activity=activity;
		this.mode=mode;
	}

	/**
	 * Wraps a plain-text ACTION_SEND intent in a chooser with an Arabic title, so the user picks
	 * the target app.
	 */
	void shareText(String content) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, content);
		activity.startActivity(Intent.createChooser(shareIntent, "مشاركة عبر"));
	}
	private OutgoingTransfer getTransfer(int i) {
		return transfers.get(i);
	}

	@Override
	public int getItemCount() {
		return transfers.size();
	}

	@Override
	public void onBindViewHolder(final OutgoingTransferViewHolder holder, int position) {
		OutgoingTransfer t=getTransfer(position);
		// The holder's transfer has to be set first, because the lines below read their values
		// from holder.transfer.
		holder.setTransfer(t);
		holder.notesText.setText(holder.transfer.getNotes());
		holder.numberText.setText(String.valueOf(holder.transfer.getPublicNumber()));

		String dateStr = holder.transfer.getTheDate();
		// Keeps the first ten characters, so getTheDate must return at least ten characters; a
		// shorter string throws StringIndexOutOfBoundsException.
		String dateValue = dateStr.substring(0, 10);
		holder.dateText.setText(dateValue);

		holder.amountText.setText(String.valueOf(holder.transfer.getAmount()));

		// The three leading spaces are part of the view text, so the share and details listeners
		// pass them on too.
		holder.currencyText.setText("   " + holder.transfer.getCurrencyName());
		holder.receiverText.setText(holder.transfer.getReceiver());
		holder.senderText.setText(holder.transfer.getSender());
		holder.targetText.setText(holder.transfer.getTarget());
		holder.purposeText.setText(holder.transfer.getPurpose());


		holder.editButton.setOnClickListener(new EditTransferClickListener(this,t));

		// Gets the holder instead of the transfer, so it reads whatever the row's views show when
		// the click happens.
		holder.moreButton.setOnClickListener(new TransferDetailsClickListener(this,holder));

		holder.shareButton.setOnClickListener(new ShareTransferClickListener(this,holder));


	}

	public void addTransfers(List<OutgoingTransfer> transfers) {
		// Appends without checking, so a transfer that is passed twice is shown twice.
		this.transfers.addAll(transfers);
		// Rebinds every row, because it does not track which positions were added.
		notifyDataSetChanged();
	}

	@Override
	public OutgoingTransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_transfer_list_, parent, false);
		return new OutgoingTransferViewHolder(itemView,mode);
	}

	public void clearTransfers() {
		transfers.clear();
		notifyDataSetChanged();
	}


	public static class OutgoingTransferViewHolder extends RecyclerView.ViewHolder {
		private OutgoingTransfer transfer;
		TextView numberText,targetText,  receiverText, senderText,  amountText, currencyText,notesText,dateText,purposeText;
		ImageView editButton,shareButton,moreButton;
		public OutgoingTransferViewHolder(View v,int mode) {
			super(v);


			numberText = v.findViewById(R.id.tvTransferNumber);
			dateText = v.findViewById(R.id.txtTheDate);

			targetText = v.findViewById(R.id.tvTarget);
			amountText = v.findViewById(R.id.tvAmount);
			currencyText = v.findViewById(R.id.tvCurrencyName);

			senderText = v.findViewById(R.id.tvSender);
			receiverText = v.findViewById(R.id.tvReceiver);
			notesText = v.findViewById(R.id.tvNotes);
			purposeText = v.findViewById(R.id.tvPurpose);

			editButton = v.findViewById(R.id.imgedit);
			shareButton = v.findViewById(R.id.imgdel);
			moreButton = v.findViewById(R.id.imgmore);
		}

		public void setTransfer(OutgoingTransfer transfer) {
			this.transfer = transfer;
		}
	}

}
