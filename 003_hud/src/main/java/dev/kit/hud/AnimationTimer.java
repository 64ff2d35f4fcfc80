package dev.kit.hud;

import java.awt.event.ActionListener;

import javax.swing.Timer;

public abstract class AnimationTimer extends Timer implements ActionListener {
        final FadeController owner;

        public AnimationTimer(FadeController borderManager) {
            super(borderManager.duration / borderManager.frames, null);
            owner = borderManager;
            addActionListener(this);
        }

        abstract void tick();
    }
