/*
 * Drives a Box2D world's gravity from the accelerometer. The constructor builds a listener that
 * rewrites gravity on each reading, and readings arrive only between startListening and
 * stopListening.
 */
package com.zf.rock.icon;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class GravitySensor {
  private World world;
  private SensorManager sensorManager;
  private Sensor sensor;
  private SensorEventListener sensorListener;

  public GravitySensor(World world, Context context) {
    this.world = world;
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    this.sensorListener = new SensorEventListener() {
      @Override
      public void onSensorChanged(SensorEvent event) {
        // Both axes are scaled, x by 2 and y by 3, then negated: a reading of (1, 9.8) sets
        // gravity to (-2, -29.4). A null world makes each reading a no-op.
        float x = event.values[0] * 2.0f;
        float y = event.values[1] * 3.0f;
        Vector2 v = new Vector2(-x, -y);
        if (world != null) {
          world.setGravity(v);
        }
      }

      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {

      }
    };
  }

  public void startListening() {
    sensorManager.registerListener(sensorListener, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
  }

  public void stopListening() {
    // Removes the listener from every sensor it was registered for.
    sensorManager.unregisterListener(sensorListener);
  }
}
