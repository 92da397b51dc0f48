package d.e.a.a.player.subtitle;

import d.e.a.a.query.BaseRecord;

public class ConcreteRecord extends BaseRecord {
}
