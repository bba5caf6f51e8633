package com.google.android.gms.internal.ads;

public final class AdEvent implements ListenerEvent {
	public final int X;
	public final client.AdEventInfo Y;

	public AdEvent(int type, client.AdEventInfo info) {
		this.X = type;
		this.Y = info;
	}

	@Override
	public final void k_4(Object listener) {
		// When X is 0, listener must be a q00. Any other value requires a w00.
		switch (this.X) {
			case 0:
				((q00) listener).F(this.Y);
				return;
			default:
				((w00) listener).j(this.Y);
				return;
		}
	}
}
