/*
 * Feeds the level grid. It turns a list of Quiz rows into one text cell each, showing the level
 * number and coloured by the locked flag. Recycled cells keep a LevelViewHolder in their tag, so
 * findViewById runs only when a cell is first inflated.
 */
package com.torrador.mathriddles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrador.mathriddles.db.Quiz;

import java.util.ArrayList;
import java.util.List;

public class LevelAdapter extends BaseAdapter
{

    private Context context;
    private List<Quiz> quizList = new ArrayList<>();

    public LevelAdapter(Context context, List<Quiz> quizList)
    {
        this.context = context;
        this.quizList = quizList;
    }

    @Override
    public int getCount()
    {
        return quizList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return quizList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as the id, so ids stay unique only while the list order is
        // stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LevelViewHolder holder;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.level, parent, false);
            holder = new LevelViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (LevelViewHolder) convertView.getTag();
        }
        Quiz quiz = quizList.get(position);
        // Appending "" turns the int into text; passing a bare int to setText would be read as a
        // string resource id.
        holder.level.setText(quiz.getLevelNo()+"");
        // The two checks cover both values of isLocked, so every cell, recycled or new, is
        // repainted and never keeps the colour of the level it last showed.
        if(quiz.isLocked())
        {
            holder.level.setBackgroundColor(context.getResources().getColor(R.color.levelButtonLocked));
        }

        if(!quiz.isLocked())
        {
            holder.level.setBackgroundColor(context.getResources().getColor(R.color.levelButtonUnlocked));
        }



        return convertView;
    }

    class LevelViewHolder {
        TextView level;


        LevelViewHolder(View v) {
            level =  v.findViewById(R.id.level_button);

        }
    }
}
