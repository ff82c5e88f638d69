/*
 * Drives a sign-in screen list. Row 0 is a header for a seven-day check-in strip, and each later
 * row is one entry of integralTaskInfo.taskList. setData and changeSignInStatus replace or edit
 * the two adapter-level models and then call notifyDataSetChanged. Both holders read those adapter
 * fields, not copies, when they bind and when a click fires. getItemViewType maps position 0 to
 * type 1 and all others to type 2; onCreateViewHolder turns these into TopHolder or TaskHolder,
 * and onBindViewHolder dispatches to each holder's run. Every user action goes to the single
 * SignInCallBack and is dropped while none is set.
 */
package cn.elvenia.secondhandcar.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.elvenia.secondhandcar.model.result.IntegralTaskInfo;
import cn.elvenia.secondhandcar.model.result.SignInInfo;
import cn.elvenia.ustcar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SignInAdapter extends RecyclerView.Adapter {

    /**
     * May stay null, in which case every click listener in this adapter does nothing.
     */
    private SignInCallBack signInCallBack;

    public void setSignInCallBack(SignInCallBack signInCallBack) {
        this.signInCallBack = signInCallBack;
    }

    private SignInInfo signInInfo;

    private IntegralTaskInfo integralTaskInfo;

    /**
     * Used both to format cur__Date and to parse each signDate. Days are matched by comparing the
     * formatted strings, so signDate must use this exact pattern to be recognised as today.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getItemCount() {
        // Shows nothing until both models are supplied; with three tasks the count is 4, the
        // header plus one row per task.
        if (null == signInInfo || null == integralTaskInfo)
            return 0;
        return 1 + integralTaskInfo.taskList.size();
    }

    public void setData(SignInInfo signInInfo, IntegralTaskInfo integralTaskInfo) {
        // A null argument keeps the model already held, so one part can be refreshed alone; the
        // list is redrawn either way.
        if (null != signInInfo)
            this.signInInfo = signInInfo;
        if (null != integralTaskInfo)
            this.integralTaskInfo = integralTaskInfo;
        notifyDataSetChanged();
    }


    /**
     * Does nothing before a sign-in model exists. Only the first day whose signDate equals date is
     * changed. When no day matches, the list is still redrawn with unchanged data.
     */
    public void changeSignInStatus(String date, int checkIn) {
        if (null == signInInfo)
            return;
        for (SignInInfo.DateInfo dateInfo : signInInfo.list) {
            if (TextUtils.equals(dateInfo.signDate, date)) {
                dateInfo.checkIn = checkIn;
                break;
            }
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 only comes from position 0 in getItemViewType; any other type gets a task row.
        if (1 == viewType) {
            return new TopHolder(inflater.inflate(R.layout.item_sign_in_top, parent, false));
        } else {
            return new TaskHolder(inflater.inflate(R.layout.item_sign_in_integral_task, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // run receives the adapter position; TaskHolder subtracts one to step past the header.
        if (holder instanceof TopHolder) {
            ((TopHolder) holder).run(position);
        } else if (holder instanceof TaskHolder) {
            ((TaskHolder) holder).run(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always the header; for example, position 2 gets type 2 and shows task index 1.
        return 0 == position ? 1 : 2;
    }

    class TopHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.integral_instructions)
        View integralInstructions;
        @Bind(R.id.integral_num)
        TextView integralNum;
        @Bind(R.id.sign_in_days)
        TextView signInDays;
        @Bind(R.id.sign_in_rule)
        View signInRule;
        @Bind(R.id.sign_in)
        TextView signIn;
        /**
         * The three lists each hold seven views in on-screen order, and index i in all of them
         * stands for signInInfo.list.get(i).
         */
        ArrayList<TextView> signInDateIntegralArray = new ArrayList<>();
        ArrayList<View> signInDateDotArray = new ArrayList<>();
        ArrayList<TextView> signInDateArray = new ArrayList<>();
        @Bind(R.id.sign_in_date_gift)
        View signInDateGift;

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            signInDateIntegralArray.add(itemView.<TextView>findViewById(R.id.sign_in_date_integral_1));
            signInDateIntegralArray.add(itemView.<TextView>findViewById(R.id.sign_in_date_integral_2));
            signInDateIntegralArray.add(itemView.<TextView>findViewById(R.id.sign_in_date_integral_3));
            signInDateIntegralArray.add(itemView.<TextView>findViewById(R.id.sign_in_date_integral_4));
            signInDateIntegralArray.add(itemView.<TextView>findViewById(R.id.sign_in_date_integral_5));
            signInDateIntegralArray.add(itemView.<TextView>findViewById(R.id.sign_in_date_integral_6));
            signInDateIntegralArray.add(itemView.<TextView>findViewById(R.id.sign_in_date_integral_7));

            signInDateDotArray.add(itemView.findViewById(R.id.sign_in_date_dot_1));
            signInDateDotArray.add(itemView.findViewById(R.id.sign_in_date_dot_2));
            signInDateDotArray.add(itemView.findViewById(R.id.sign_in_date_dot_3));
            signInDateDotArray.add(itemView.findViewById(R.id.sign_in_date_dot_4));
            signInDateDotArray.add(itemView.findViewById(R.id.sign_in_date_dot_5));
            signInDateDotArray.add(itemView.findViewById(R.id.sign_in_date_dot_6));
            signInDateDotArray.add(itemView.findViewById(R.id.sign_in_date_dot_7));

            signInDateArray.add((TextView) itemView.findViewById(R.id.sign_in_date_1));
            signInDateArray.add((TextView) itemView.findViewById(R.id.sign_in_date_2));
            signInDateArray.add((TextView) itemView.findViewById(R.id.sign_in_date_3));
            signInDateArray.add((TextView) itemView.findViewById(R.id.sign_in_date_4));
            signInDateArray.add((TextView) itemView.findViewById(R.id.sign_in_date_5));
            signInDateArray.add((TextView) itemView.findViewById(R.id.sign_in_date_6));
            signInDateArray.add((TextView) itemView.findViewById(R.id.sign_in_date_7));

            // A tap acts only while the cell shows the "补" marker that run sets on missed days.
            // The day is looked up by index at click time, and any lookup error is ignored.
            for (int i = 0; i < signInDateIntegralArray.size(); i++) {
                final int index = i;
                signInDateIntegralArray.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != signInCallBack &&
                                TextUtils.equals("补", ((TextView) v).getText().toString())) {
                            try {
                                signInCallBack.onRetroactive(signInInfo.list.get(index));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            }
            integralInstructions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != signInCallBack) {
                        signInCallBack.integralInstructions();
                    }
                }
            });

            signInRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != signInCallBack) {
                        signInCallBack.signInRule();
                    }
                }
            });

            signIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != signInCallBack) {

                        try {
                            // Today is formatted with the same pattern as signDate, so the plain
                            // string comparison below can find it.
                            String date = dateFormat.format(signInInfo.cur__Date);

                            SignInInfo.DateInfo today = null;

                            // stays true only while no day of the week is checked in yet
                            boolean noneSignedIn = true;

                            boolean isRetroactive = false;

                            // Scans the whole week. The unchecked day equal to today becomes the
                            // one to sign, and a checked day at any index clears noneSignedIn.
                            for (int i = 0; i < signInInfo.list.size(); i++) {
                                SignInInfo.DateInfo dateInfo = signInInfo.list.get(i);
                                if (dateInfo.checkIn == 0) {
                                    if (TextUtils.equals(dateInfo.signDate, date)) {
                                        isRetroactive = 0 == signInInfo.giftBox && 6 == i;
                                        today = dateInfo;
                                    }
                                } else {
                                    noneSignedIn = false;
                                }
                            }

                            // When today has no unchecked entry, because it is already signed or
                            // missing from the list, nothing is sent.
                            if (null == today)
                                return;

                            // "0" when no day is checked in. Otherwise "4" for the index-6 case
                            // (only with giftBox 0), else "1". E.g. day 0 checked and today at
                            // index 6 gives "4".
                            String isAllSignIn = noneSignedIn ? "0" : (isRetroactive ? "4" : "1");
                            // checkNum is sent as text. Any exception above, such as a missing
                            // model or cur__Date, silently drops the click.
                            signInCallBack.signIn(today.signDate, isAllSignIn, String.valueOf(today.checkNum));
                        } catch (Exception ignored) {
                        }

                    }
                }
            });

        }

        /**
         * position is not used; the header always shows the whole week from signInInfo.list.
         */
        private void run(int position) {

            // Any exception, such as a week shorter than seven days or an unparsable signDate,
            // stops binding where it occurs and is ignored. Later views then keep what they showed
            // before.
            try {
                integralNum.setText(String.valueOf(integralTaskInfo.integral));

                signInDays.setText("已连续签到" + integralTaskInfo.days + "天，加油继续坚持哦！");

                // Holders are reused, so the button is reset to the signed, disabled state on
                // every bind; only an unchecked today entry re-enables it below.
                signIn.setText("今日已签到");

                signIn.setEnabled(false);

                String today = dateFormat.format(signInInfo.cur__Date);

                Calendar calendar = Calendar.getInstance();

                int todayIndex = -1;

                for (int i = 0; i < signInDateArray.size(); i++) {

                    TextView signInDateIntegral = signInDateIntegralArray.get(i);
                    View dotView = signInDateDotArray.get(i);
                    TextView signInDate = signInDateArray.get(i);

                    SignInInfo.DateInfo dateInfo = signInInfo.list.get(i);

                    signInDateIntegral.setText(String.valueOf(dateInfo.checkNum));

                    // checkIn 0 is unchecked. A value of 1 or any other value counts as checked,
                    // and the two differ only in background level, 1 versus 2.
                    if (0 == dateInfo.checkIn) {
                        signInDateIntegral.getBackground().setLevel(0);
                        dotView.setSelected(false);
                        signInDate.setTextColor(Color.parseColor("#999999"));
                    } else if (1 == dateInfo.checkIn) {
                        signInDateIntegral.getBackground().setLevel(1);
                        dotView.setSelected(true);
                        signInDate.setTextColor(Color.parseColor("#333333"));
                    } else {
                        signInDateIntegral.getBackground().setLevel(2);
                        dotView.setSelected(true);
                        signInDate.setTextColor(Color.parseColor("#333333"));
                    }

                    // Calendar.MONTH is zero based, hence the +1; for example, month index 2 and
                    // day 5 display as "3.5".
                    calendar.setTime(dateFormat.parse(dateInfo.signDate));
                    signInDate.setText((calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH));

                    if (TextUtils.equals(today, dateInfo.signDate)) {
                        signInDate.setText("今天");

                        if (0 == dateInfo.checkIn) {
                            signIn.setText("点击签到");
                            signIn.setEnabled(true);
                        }

                        todayIndex = i;
                    } else if (-1 == todayIndex) {
                        if (0 == signInInfo.missBox && 0 != integralTaskInfo.checkPopup) {
                            if (0 == dateInfo.checkIn) {
                                signInDateIntegral.setText("补");
                            }
                        }
                    }

                }

                // giftBox 0 shows the gift view and blanks the seventh cell's integral text, so
                // that cell never carries the "补" marker.
                if (0 == signInInfo.giftBox) {
                    signInDateGift.setVisibility(View.VISIBLE);
                    signInDateIntegralArray.get(signInDateIntegralArray.size() - 1).setText("");
                } else {
                    signInDateGift.setVisibility(View.GONE);
                }

            } catch (Exception ignored) {
            }

        }
    }

    class TaskHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.task_name)
        TextView taskName;
        @Bind(R.id.task_integral)
        TextView taskIntegral;
        @Bind(R.id.task_progress)
        TextView taskProgress;
        @Bind(R.id.task_to_finish)
        TextView taskToFinish;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            taskToFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (null != signInCallBack) {
                            // Adapter row 0 is the header, so the layout position minus one is the
                            // task index; for example, row 3 opens task 2.
                            signInCallBack.onClickJump(integralTaskInfo.taskList.get(getLayoutPosition() - 1));
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }


        private void run(int position) {
            try {
                // Same header offset as the click handler: position 1 shows taskList.get(0).
                IntegralTaskInfo.Task task = integralTaskInfo.taskList.get(position - 1);
                taskName.setText(task.taskName);
                taskIntegral.setText(task.taskScore);
                taskProgress.setText("完成进度 " + task.taskProcess + "/" + task.taskNum);

                // A task counts as finished once progress reaches its target. For example, 3/3 or
                // 4/3 disables the button, while 2/3 leaves it enabled and selected.
                if (task.taskProcess >= task.taskNum) {
                    taskToFinish.setText("已完成");
                    taskToFinish.setSelected(false);
                    taskToFinish.setEnabled(false);
                } else {
                    taskToFinish.setText("去完成");
                    taskToFinish.setSelected(true);
                    taskToFinish.setEnabled(true);
                }

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Handler for every header and task action; the adapter calls it only from click listeners and
     * only while it is set.
     */
    public interface SignInCallBack {
        void integralInstructions();

        /**
         * isAllSignIn is "0", "1" or "4" as worked out in the sign-in click, and checkNum is the
         * day's value as text.
         */
        void signIn(String signDate, String isAllSignIn, String checkNum);

        void signInRule();

        void onClickJump(IntegralTaskInfo.Task task);

        /**
         * Receives the day whose cell was tapped while it showed the "补" marker.
         */
        void onRetroactive(SignInInfo.DateInfo dateInfo);
    }
}
