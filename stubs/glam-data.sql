-- Stand-in for GLAM's database: sample rows for GLAM's tables, which gnservice only reads.
-- Loaded at start by the README's start command and by the tests (spring.sql.init), after
-- Hibernate has made the tables. INSERT IGNORE keeps a second load harmless.

-- Notifications: 16 and 17 are in gnservice.event.ignore, the others get a consumer.
INSERT IGNORE INTO glam_notification (notification_id, notification_desc, severity_id, notification_colour) VALUES
 (1, 'Key Taken', 1, 3),
 (2, 'Key Returned', 1, 2),
 (7, 'Key Overdue', 3, 1),
 (16, 'Heartbeat', 0, 0),
 (17, 'Status Poll', 0, 0);

INSERT IGNORE INTO krf_user (usr_id, usr_username, usr_firstname, usr_lastname, usr_contact_email) VALUES
 ('u-admin', 'admin', 'Ada', 'Admin', 'admin@glam.test'),
 ('u-jane', 'jane', 'Jane', 'Keys', 'jane@glam.test'),
 ('u-noemail', 'nomail', 'No', 'Mail', NULL);

INSERT IGNORE INTO glam_point (point_id, point_desc) VALUES ('p-1', 'Head Office');

INSERT IGNORE INTO glam_access_object_key (access_object_id, key_box_no) VALUES
 ('k-1', 'BOX-101'),
 ('k-2', 'BOX-102');

INSERT IGNORE INTO glam_access_point (access_point_id, access_point_rf_id, access_point_description, access_point_status) VALUES
 ('l-1', 4521, 'Server Room', 'LOCKED'),
 ('l-2', 4522, 'Front Door', 'LOCKED');

INSERT IGNORE INTO glam_access_point_log (access_point_log_id, access_object_id, access_point_id, key_log_time, keyholder_id, log_notification_id, point_id) VALUES
 ('log-1', 'k-1', 'l-1', 1765000000, 'u-jane', 1, 'p-1');

INSERT IGNORE INTO glam_actionable (action_id, access_object_id, access_point_id, action_state, action_type, clearable, time_action_logged, usr_id) VALUES
 ('a-1', 'k-1', 'l-1', 'OPEN', 'KEY_OVERDUE', 0, 2000000000, 'u-jane'),
 ('a-2', 'k-2', 'l-2', 'OPEN', 'KEY_OVERDUE', 1, 2000000000, 'u-jane'),
 ('a-3', 'k-2', 'l-2', 'OPEN', 'DOOR_OPEN', 0, 2000000000, 'u-jane');

INSERT IGNORE INTO glam_tag (tag_id, tag_name, tag_description, tag_colour) VALUES
 (1, 'Critical', 'Critical access points', 16711680),
 (2, 'Vehicles', 'Vehicle keys', 255);
