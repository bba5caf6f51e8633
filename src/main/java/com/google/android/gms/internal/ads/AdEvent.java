package com.google.android.gms.internal.ads;

public final class AdEvent implements ListenerEvent {
	public final int type;
	public final client.AdEventInfo info;

	public AdEvent(int type, client.AdEventInfo info) {
		this.type = type;
		this.info = info;
	}

	@Override
	public final void deliverTo(Object listener) {
		// When type is 0, listener must be a q00. Any other value requires a w00.
		switch (this.type) {
			case 0:
				((q00) listener).F(this.info);
				return;
			default:
				((w00) listener).j(this.info);
				return;
		}
	}
}
