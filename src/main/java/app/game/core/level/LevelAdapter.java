/*
 * Feeds the Level list to a RecyclerView, one level_item view per level. Each bind looks up the
 * level's image by name, shows its number and sets a click listener. The listener picks
 * GameActivity4 or GameActivity9 from the piece count, passes the Level as the nesne extra and
 * finishes the hosting activity. The adapter keeps the list it was given, and both binding and the
 * item count read that list.
 */
package app.game.core.level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormeza.puzzlapp_pro.GameActivity4;
import com.lormeza.puzzlapp_pro.GameActivity9;
import com.lormeza.puzzlapp_pro.R;

import java.util.ArrayList;

/**
 * The level list: each item shows the level's picture and number, and a tap opens its puzzle as
 * the result screen's next button does.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

    public Context context;
    public ArrayList<Level> levels;

    public LevelAdapter(Context context, ArrayList<Level> levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // still passed so the item's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.level_item, parent, false);
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        // level is final so the anonymous listener can capture it. Each bind sets a new listener,
        // so a recycled view always opens the level at its current position.
        final Level level = levels.get(position);
        // getIdentifier looks the drawable up by name at runtime and returns 0 when no drawable
        // has that name.
        holder.levelImage.setImageResource(context.getResources().getIdentifier(level.image, "drawable", context.getPackageName()));
        // String.valueOf is needed because setText with a bare int would take it as a string
        // resource id.
        holder.levelText.setText(String.valueOf(level.levelName));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only 4 and 9 piece puzzles have a game screen.
                switch (level.puzzle) {
                    case 4:
                        intent = new Intent(context, GameActivity4.class);
                        break;
                    case 9:
                        intent = new Intent(context, GameActivity9.class);
                        break;
                    // Any other piece count starts nothing, and the list stays open.
                    default:
                        return;
                }
                // Level is Serializable, so this calls the putExtra overload for Serializable
                // values; the game screen reads the level back from that extra.
                intent.putExtra("nesne", level);
                // The context must be an Activity, because the next line casts it in order to
                // finish the list once the game has started.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public static class LevelViewHolder extends RecyclerView.ViewHolder {

        public ImageView levelImage;
        public TextView levelText;

        public LevelViewHolder(View itemView) {
            super(itemView);
            levelImage = itemView.findViewById(R.id.levelImage);
            levelText = itemView.findViewById(R.id.levelText);
        }
    }
}
