/*
 * List adapter that shows the core's download queue, one row per queued package, with the package
 * name, a progress bar and a status line chosen from the package state. Each row is inflated once
 * from item_download, and its views are cached in a SkuRowHolder kept as the row's tag, then
 * rebound on every getView. Calling refresh makes the list rebind all rows after the queue
 * changes.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

final class DownloadAdapter extends BaseAdapter
{
	final ActDownload activity;
	private LayoutInflater inflater;

	public DownloadAdapter(ActDownload actDownload, Context context) {
        super();
        activity = actDownload;
        inflater = LayoutInflater.from(context);
    }

    public final void refresh()
	{
	    notifyDataSetChanged();
	}

	@Override
    public int getCount()
    {
        // The count is read live from the queue on every call.
        return activity.core.getDownloadQueue().size();
    }

    @Override
    public Object getItem(int position)
    {
        // The item is only the boxed position, not the package itself.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SkuRowHolder holder;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; its child views are
            // looked up once here and stored in the holder tag.
            convertView = inflater.inflate(R.layout.item_download, null);
            holder = new SkuRowHolder(this);
            holder.layout = (LinearLayout)convertView.findViewById(R.id.llRow);
            holder.titleView = (TextView)convertView.findViewById(R.id.tvLabel);
            holder.statusView = (TextView)convertView.findViewById(R.id.tvStatus);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.pbDownload);
            holder.imageView = (ImageView)convertView.findViewById(R.id.ivStatus);
            convertView.setTag(holder);
        } else {
            holder = (SkuRowHolder)convertView.getTag();
        }
        PackageItem item = activity.core.getDownloadQueue().getPackage(position);
        // When the queue has no package at this position, the view is returned without being
        // rebound.
        if (item != null)
        {
            holder.titleView.setText(item.getName());
            // Level is the bar maximum and count is the progress, so a count of 512 with a level
            // of 2048 shows a quarter-full bar.
            holder.progressBar.setMax(item.getLevel());
            holder.progressBar.setProgress(item.getCount());
            switch (item.getState())
            {
            default:
                // An unknown state shows its raw number, for example status:7?, and leaves the
                // icon as it was.
                holder.statusView.setText("status:" + item.getState() + "?");
                break;

            case 0:
                holder.statusView.setText(activity.strings.getText("ANDownloadStartLabel"));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            // The negative states are error states; each one shows its own error text with the
            // download1 icon.
            case -1: 
                holder.statusView.setText(activity.strings.getText("ANErrorNetworkAvailibity"));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case -2: 
                // The localized text uses %@ placeholders, which are turned into %s so that
                // String.format can insert the note.
                holder.statusView.setText(String.format(activity.strings.getText("ANErrorUnknown").replace("%@", "%s"), item.getNote()));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case -3: 
                holder.statusView.setText(activity.strings.getText("ANErrorGetProductNotAvailable"));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case -4: 
                holder.statusView.setText(activity.strings.getText("ANErrorGetProductNoSpace"));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case -5: 
                holder.statusView.setText(activity.strings.getText("ANErrorGetProductNoName"));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case 1:
                // The waiting text appears only once isInappUpdated is true; before that the
                // status is empty.
                if (activity.core.isInappUpdated())
                    holder.statusView.setText(activity.strings.getText("ANDownloadWaiting"));
                else
                    holder.statusView.setText("");
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case 2:
                // Shows the formatted count over the formatted level, both passed through
                // AssetFileUtils.formatSize.
                holder.statusView.setText(AssetFileUtils.formatSize(item.getCount()) + "/" + AssetFileUtils.formatSize(item.getLevel()));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case 3:
                holder.statusView.setText(activity.strings.getText("ANDownloadUnarchive"));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download1));
                break;

            case 4:
                // The finished state is the only one that uses the download2 icon, and it reports
                // the total size taken from getLevel.
                holder.statusView.setText(String.format(activity.strings.getText("ANDownloadFinish").replace("%@", "%s"), AssetFileUtils.formatSize(item.getLevel())));
                holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.download2));
                break;
            }
        }
        return convertView;
    }
}
