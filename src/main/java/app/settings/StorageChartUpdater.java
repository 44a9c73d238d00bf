/*
 * Coroutine step that copies the storage figures held by StorageStatsFragment into its bound
 * views: the three size texts, the donut chart and the percentage label. The chart gets one
 * section named "storage", with usedFraction as its amount and a fixed color. An existing line
 * with that name is recolored; otherwise a new line is put first. apply creates a fresh instance,
 * runs invokeSuspend at once and returns Unit.
 */
package app.settings;

import android.graphics.Color;

import app.databinding.StorageBinding;

import app.futured.donut.DonutProgressLine;
import app.futured.donut.DonutProgressView;
import app.futured.donut.DonutSection;

import java.util.ArrayList;
import java.util.List;

public final class StorageChartUpdater extends suspending.SuspendLambda implements functions.Function2 {
    public final StorageStatsFragment fragment;

    public StorageChartUpdater(StorageStatsFragment fragment, coroutine.context.Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final coroutine.context.Continuation create(Object value, coroutine.context.Continuation completion) {
        return new StorageChartUpdater(this.fragment, completion);
    }

    @Override
    public final Object apply(Object scope, Object completion) {
        StorageChartUpdater updater = (StorageChartUpdater)this.create(scope, (coroutine.context.Continuation)completion);
        core.Unit unit = core.Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        StorageStatsFragment fragment = this.fragment;
        // binding is read from the fragment again before each use. A null at any of these points
        // ends the call with the throwUninitialized error.
        StorageBinding binding = fragment.binding;
        if(binding == null) {
            checks.NullChecks.throwUninitialized("binding");
            throw null;
        }

        binding.availableText.setText(fragment.availableText);
        binding = fragment.binding;
        if(binding == null) {
            checks.NullChecks.throwUninitialized("binding");
            throw null;
        }

        binding.totalText.setText(fragment.totalText);
        binding = fragment.binding;
        if(binding == null) {
            checks.NullChecks.throwUninitialized("binding");
            throw null;
        }

        binding.usedText.setText(fragment.usedText);
        // usedFraction becomes the section's amount, and the color is a fixed literal.
        DonutSection section = new DonutSection(Color.parseColor("#367CFF"), fragment.usedFraction);
        binding = fragment.binding;
        if(binding == null) {
            checks.NullChecks.throwUninitialized("binding");
            throw null;
        }

        List sectionList = java.util.Collections.singletonList(section);
        DonutProgressView donutProgressView = binding.donut;
        ArrayList names = new ArrayList();
        // Section names must be unique
        for(Object ignored : sectionList) {
            // Every section gets the name "storage", so the single section passes and a second one
            // would throw.
            if(!names.contains("storage")) {
                names.add("storage");
                continue;
            }

            throw new IllegalStateException("Multiple sections with same name found");
        }

        ArrayList applied = new ArrayList();
        for(Object object1 : sectionList) {
            // Only sections whose amount is non-negative are applied to the view.
            if (((DonutSection)object1).amount >= 0) {
                // A NaN fraction also fails the >= 0 test, so no line is added or recolored for
                // it.
                applied.add(object1);
            }
        }
        for(Object object0 : applied) {
            DonutSection sect = (DonutSection)object0;
            // An existing "storage" section is recoloured in place. Otherwise a new one is
            // inserted at the front of lines.
            if(donutProgressView.hasEntriesForSection("storage")) {
                ArrayList matching = new ArrayList();
                for(Object object1 : donutProgressView.lines) {
                    if(((DonutProgressLine)object1).name.equals("storage")) {
                        matching.add(object1);
                    }
                }
                for (Object object : matching) {
                    DonutProgressLine line = (DonutProgressLine)object;
                    line.lineColor = sect.color;
                    line.paint.setColor(line.lineColor);
                }
            }
            else {
                // The new line takes its radius, stroke width, cap, master progress, gap and
                // direction from the view, with 0f in the slot after master progress.
                donutProgressView.lines.add(0, new DonutProgressLine("storage", donutProgressView.radius, sect.color, donutProgressView.strokeWidth,
                        donutProgressView.strokeCap, donutProgressView.masterProgress, 0f, donutProgressView.gapWidthDegrees,
                        donutProgressView.gapAngleDegrees, donutProgressView.direction));
            }
        }
        ArrayList data = donutProgressView.data;
        // The stored section list is replaced wholesale before resolveState() is called.
        data.clear();
        data.addAll(sectionList);
        // resolveState runs only after data holds the new section, so it works from the updated
        // list.
        donutProgressView.resolveState();
        StorageBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            checks.NullChecks.throwUninitialized("binding");
            throw null;
        }
        // For example, 0.4567 gives 45.67, which rounds to 46 and shows "46%".
        float fraction = fragment.usedFraction;
        float percent = fraction * 100.0f;
        if (!Float.isNaN(percent)) {
            String label = Math.round(percent) + "%";
            binding2.percentText.setText(label);
            return core.Unit.INSTANCE;
        }

        // A NaN fraction, such as 0/0 when the total storage is 0, ends here after the texts and
        // the chart have already been updated.
        throw new IllegalArgumentException("Cannot round NaN value.");
    }
}
