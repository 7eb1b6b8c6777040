/*
 * Keeps a Rectangle matched to the group's position and size so callers can hit-test points with
 * contains. In debug mode it also draws a one-pixel outline of the bounds from four stretched
 * copies of a white image. setSize rebuilds the outline, while setX and setY only move the group.
 */
package com.solvetro.supernatural_evil_receptacle_full.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.solvetro.supernatural_evil_receptacle_full.Game;
import com.solvetro.supernatural_evil_receptacle_full.managers.ResourcesManager;

public class Region extends Group {
    private Rectangle rectangle;
    private Group grLine;

    public Region(float x, float y, float width, float height) {
        rectangle = new Rectangle(x, y, width, height);
        setBounds(x, y, width, height);
        drawRectangle();
    }

    /**
     * The point must be in the same space as the x and y given to the constructor and setters, not
     * in the region's local space.
     */
    public boolean contains(float x, float y) {
        return rectangle.contains(x, y);
    }

    /** In debug mode, outlines the region with four one-pixel lines. */
    private void drawRectangle() {
        if (Game.DEBUG) {
            // Only the first call builds the four line images, and later calls from setSize only
            // resize them.
            if (getChildren().size == 0) {
                grLine = new Group();
                for (int i = 0; i < 4; i++) {
                    grLine.addActor(new Image((Texture) ResourcesManager.getInstance().get("gfx/pointWhite.jpg")));
                }
                addActor(grLine);
            }
            float lineWidth = 1.0f;
            // Lines sit in local coordinates, so moving the group never needs a redraw. A 100x50
            // region gives left (0,0,1,50), top (0,50,100,1), right (100,0,1,50) and bottom
            // (0,0,100,1).
            grLine.getChildren().get(0).setBounds(0, 0, lineWidth, rectangle.height);
            grLine.getChildren().get(1).setBounds(0, 0 + rectangle.height, rectangle.width, lineWidth);
            grLine.getChildren().get(2).setBounds(0 + rectangle.width, 0, lineWidth, rectangle.height);
            grLine.getChildren().get(3).setBounds(0, 0, rectangle.width, lineWidth);
        }

    }

    @Override
    public void setSize(float width, float height) {
        this.rectangle.setWidth(width);
        this.rectangle.setHeight(height);
        drawRectangle();
        super.setSize(width, height);
    }

    @Override
    public void setX(float x) {
        this.rectangle.setX(x);
        super.setX(x);
    }

    @Override
    public void setY(float y) {
        this.rectangle.setY(y);
        super.setY(y);
    }

    @Override
    public void setColor(Color color) {
        if (Game.DEBUG) {
            // Tints each of the four outline images, and outside debug mode the call does nothing.
            Image[] lines = grLine.getChildren().toArray(Image.class);
            for (Image line : lines) {
                line.setColor(color);
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
